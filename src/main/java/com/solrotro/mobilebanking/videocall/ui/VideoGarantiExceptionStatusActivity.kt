/*
 * Shows a server-supplied HTML message and gates a login button behind a checkbox, then on submit
 * starts a personal login and sends a VideoGarantiService request. applySavedData must store a
 * DigitalOnboardingCallResult before createContentView runs, because the view loads that result's
 * messageText. The service callback picks one of three outcomes. Within working hours, a CafeX
 * call starts once phone state, camera and microphone permissions are granted. Within working
 * hours, any other call type gets a server error dialog. Outside working hours, the server's popup
 * message is shown. The companion helpers let the view listeners reach private state.
 */
package com.solrotro.mobilebanking.videocall.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.support.v7.app.ActionBar
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.VideoCallParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.view.webview.GarantiWebView
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBSwitchCompat
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.VideoCallConstants
import com.solrotro.pfm.input.videogaranti.VideoGarantiMobileInput
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCallResult
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import app.core.AnalyticsTracker
import app.core.VideoGarantiService
import java.io.IOException
import java.lang.ref.WeakReference

class VideoGarantiExceptionStatusActivity : BaseTransactionActivity() {
    /**
     * Stays null unless applySavedData receives a DigitalOnboardingCallResult; createContentView
     * dereferences it with !!.
     */
    private var callResult: DigitalOnboardingCallResult? = null
    private lateinit var content: ViewGroup
    private lateinit var contentTextView: GarantiWebView
    private lateinit var disabilitySwitch: GBSwitchCompat
    /**
     * Written by the switch listener, then overwritten from input each time the service callback
     * runs.
     */
    private var disabilitySwitchedOn = false
    private var exceptionalCase = false
    private lateinit var identiyCardCheckBoxView: CheckBox
    /**
     * One instance is built per activity and resent on every submit.
     */
    private var input = VideoGarantiMobileInput()
    private lateinit var loginButton: GBButton
    /**
     * Assigned only on the working-hours path, so it must not be read before that callback has
     * run.
     */
    private lateinit var videoCallParameters: VideoCallParameters
    override fun getDefaultTitle(): String {
        return this.resources.getString(R.string.activity_title_video_garanti_confirm)
    }

    fun usesCustomContent(): Boolean {
        return true
    }

    override fun createContentView(): View {
        // Inflated with no parent, so the layout's root layout params are not resolved against a
        // container here.
        content = layoutInflater.inflate(R.layout.activity_video_exception_status, null) as ViewGroup
        contentTextView = content.findViewById<View>(R.id.instructions_heading) as GarantiWebView
        loginButton = content.findViewById(R.id.submit_button)
        loginButton.text = this.getString(R.string.video_call_route_login)
        identiyCardCheckBoxView = content.findViewById<CheckBox>(R.id.identiyCardCheckBoxView)
        identiyCardCheckBoxView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        // The button's enabled state follows the checkbox: ticking enables it, unticking disables
        // it again.
        identiyCardCheckBoxView.setOnCheckedChangeListener { _, isChecked -> setLoginButtonEnabled(this, isChecked) }
        // Clicking routes through refreshLogin to onSubmit, which starts both the login and the
        // service request.
        loginButton.setOnClickListener { refreshLogin(this) }
        contentTextView.setBackgroundColor(Color.TRANSPARENT)
        // callResult must already hold a DigitalOnboardingCallResult from applySavedData(bean, resultBean)
        // before the view is built, or this line throws.
        contentTextView.loadData(callResult!!.messageText, "text/html; charset=utf-8", "utf-8")
        // The lateinit switch is touched only if it has been assigned; reading it unassigned would
        // throw UninitializedPropertyAccessException.
        if (::disabilitySwitch.isInitialized) {
            disabilitySwitch.setOnCheckedChangeListener { _, isChecked -> setDisabilitySwitchedOn(this, isChecked) }
        }
        return content
    }

    fun isBrowsable(): Boolean {
        return true
    }

    public override fun onBundleReady(bundle: Bundle?) {
        super.onBundleReady(bundle)
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // Starts disabled, so only ticking the checkbox enables it; this needs loginButton already
        // assigned in createContentView.
        loginButton.isEnabled = false
    }

    public override fun onSubmit() {
        super.onSubmit()
        // Starts a personal-mode logon with default navigation before the video call service
        // request below is sent.
        LoginLauncher.getInstance().launchLogon(this, LoginLauncher.LoginOpenMode.PERSONAL, null, null, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue(), null, false)
        val comesFrom = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_RM_CALL
        val weakActivityLauncher = AccountDetailNavigator(WeakReference<BaseActivity>(this))
        weakActivityLauncher.launch(input, VideoGarantiService(),
                { bean ->
                    val output: VideoGarantiMobileOutput = bean as VideoGarantiMobileOutput
                    // Copies the flag from the request input, replacing any value the switch
                    // listener stored.
                    disabilitySwitchedOn = input.disabilitySwitchedOn
                    exceptionalCase = output.exceptionalCase
                    if (exceptionalCase) {
                        AnalyticsTracker.trackScreen(this,
                                this.resources.getString(R.string.page_name_exception_customer))
                    }

                    // workingHour decides the branch: true builds call parameters; false falls
                    // through to the info popup.
                    if (output.workHourControlMobileOutput.workingHour) {
                        videoCallParameters = VideoCallParameters()
                        videoCallParameters.videoCallComesFrom = comesFrom
                        videoCallParameters.videoCallNumber = output.videoCallNumber
                        videoCallParameters.videoCallSessionId = output.videoCallSessionId
                        videoCallParameters.videoCallServer = output.videoGarantiServerLink
                        videoCallParameters.videoCallURI = output.videoGarantiCallNumber
                        // A working-hours call that is not CafeX skips this block and ends in the
                        // COMMON_ERROR dialog below.
                        if (videoCallParameters.isCafeXCall()) {
                            // The call needs phone state, camera and microphone access; ask for them first if any is denied
                            var permissionsGranted = true
                            // -1 is PackageManager.PERMISSION_DENIED; one denied permission among
                            // the three is enough to request all three.
                            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == -1 || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == -1 || ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == -1) {
                                permissionsGranted = false
                            }
                            if (!permissionsGranted) {
                                // Request code 116 identifies this request; the callback returns
                                // without launching the call.
                                ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"), 116)
                                return@launch
                            }
                            // A fresh navigator opens the parameters' page URL, passing the
                            // parameters along.
                            AccountDetailNavigator(WeakReference<BaseActivity>(this)).launchServiceOrNavigate(videoCallParameters.getPageUrl(), videoCallParameters, false)
                            return@launch
                        }
                        val errorOutput = ErrorOutput()
                        errorOutput.setErrorID("COMMON_ERROR")
                        errorOutput.setExceptionInfo(this.resources.getString(R.string.server_err))
                        showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                        return@launch
                    }
                    // Outside working hours the server's own popup text is shown under a fixed
                    // title.
                    val showSingleButtonDialog = this.showInfoDialogWithListener(this.resources.getString(R.string.video_garanti_call_popup_title), output.workHourControlMobileOutput.popupMessageFromServer, null)
                    if (showSingleButtonDialog.arguments != null) {
                        // The warning image flag is set only when the dialog already carries an
                        // arguments bundle.
                        showSingleButtonDialog.arguments!!.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                    }
                    // The dialog's button simply dismisses it.
                    showSingleButtonDialog.buttonListener = GTDialog.ButtonListener { dismissDialog(showSingleButtonDialog) }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Returning true keeps the user from leaving this screen with back navigation.
     */
    override fun isBackNavigationBlocked(): Boolean {
        return true
    }

    @Throws(IOException::class)
    fun write(number: Int, flag: Boolean) {

    }

    /**
     * Other result types are ignored and leave callResult unchanged, so a missing result surfaces
     * later as a NullPointerException in createContentView.
     */
    override fun applySavedData(bean: BaseOutputBean?, resultBean: BaseOutputBean?) {
        if (resultBean is DigitalOnboardingCallResult) {
            callResult = resultBean as DigitalOnboardingCallResult
            // The result's trackingCode is sent as an Adjust event as soon as it is stored.
            AdjustTracker.trackEvent(callResult!!.trackingCode)
        }

    }

    /**
     * Static helpers take the activity explicitly so lambdas and Java callers can reach its
     * private fields.
     */
    companion object {

        @JvmStatic
        fun dismissDialog(dialog: GTDialog) {
            dialog.dismiss()
        }

        @JvmStatic
        fun setDisabilitySwitchedOn(activity: VideoGarantiExceptionStatusActivity, switched: Boolean) {
            activity.disabilitySwitchedOn = switched
        }

        /**
         * Requires loginButton to be assigned, which createContentView does before attaching the
         * checkbox listener that calls this.
         */
        @JvmStatic
        fun setLoginButtonEnabled(activity: VideoGarantiExceptionStatusActivity, enabled: Boolean) {
            activity.loginButton.isEnabled = enabled
        }

        @JvmStatic
        fun refreshLogin(activity: VideoGarantiExceptionStatusActivity) {
            activity.onSubmit()
        }
    }
}
