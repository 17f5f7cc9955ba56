/*
 * Hosts the corporate onboarding web flow in a WebView and links it to native screens. The page
 * reaches native code in two ways: by navigating to one of the custom URL prefixes from
 * getAllowedUrls, which onAllowedUrlOpened dispatches, and by calling nativeBridgeCall on the
 * JsBridge object. Native results go back to the page as javascript: URLs loaded through
 * runScript: a video call outcome, an uploaded document id, or a notice from a local broadcast. A
 * video call runs in this order: permission check, link service request, call page, then
 * onActivityResult queries the application result. Companion functions hold the actions that
 * dialog listeners, the header arrow and bridge calls run, with the activity passed in explicitly.
 */
package com.solrotro.pfm.activity.corporate.onboarding

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView

import com.solrotro.android.application.LogoutType
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput
import com.solrotro.android.common.pageinitializationparameters.VideoCallParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.onboarding.CorporateOnboardingDocumentUploadActivity
import com.solrotro.mobilebanking.corporate.onboarding.output.CorporateOnboardingASDocumentTypeListOutput
import com.solrotro.pfm.activity.atm.CurrentTab
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.VideoCallConstants
import com.solrotro.pfm.input.SwitchStep1Input
import com.solrotro.pfm.output.SwitchStep1MobileOutput
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingAdjustResponse
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingCallResult
import com.solrotro.pfm.output.videogaranti.VideoGarantiMobileOutput
import com.solrotro.pfm.services.corporateonboarding.CorporateOnboardingVideoService
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import com.google.gson.GsonBuilder

import java.math.BigDecimal
import java.net.URLDecoder
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy

import android.support.v4.content.LocalBroadcastManager
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import app.core.AccountDetailNavigator
import app.core.AdjustTracker
import app.core.CorporateOnboardingDocumentTypeListService
import app.core.SessionStore
import app.core.SwitchHelper
import app.core.SwitchStep1BeanTask
import com.solrotro.android.utils.GBLogger
import common.ConfirmDialogHelper
import common.PermissionRequester
import o.AppConnectInAppMessagingClient
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

import org.json.JSONArray

/**
 * Keeps titleTextView, which onCreate binds from the custom action bar view and the page later
 * updates. The back press is overridden so that leaving the flow asks for confirmation.
 */
class CorporateOnboardingWebActivity : BaseWebActivity() {
    private var titleTextView: TextView? = null

    /**
     * Always false here, so onBackPressed shows the exit dialog whenever the activity is not
     * stopped. isExitConfirmationDisabled reports this same value.
     */
    private val exitConfirmationDisabled = false

    override fun getJavascriptInterface(): Any {
        return JsBridge()
    }

    fun k_(): Boolean {
        return false
    }

    override fun getAllowedUrls(): Array<String> {
        return arrayOf(
            "confirm://openvideocall?",
            "redirecttoclosestbranch://",
            "redirecttoclientpublic://",
            "redirecttoclienthomepage://",
            "redirecttoprofilehub://",
            "redirecttoclientselfapproveinfopage://",
            "redirecttosaveandcontinuepopup://",
            "redirecttocorporateloginpopup://"
        )
    }

    /**
     * The video call prefix is checked first, then the other prefixes in order, and the first
     * match wins. A URL that matches none does nothing. The two popup prefixes show nothing while
     * activityStatus is STOPPED, so no dialog is raised over a stopped screen.
     */
    override fun onAllowedUrlOpened(redirectedUrl: String) {
        if (redirectedUrl.contains("confirm://openvideocall?")) {
            // The video call needs phone, camera and microphone access; Bluetooth access too from Android 12 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // A permission counts as held when its check does not return PERMISSION_DENIED,
                // which for checkSelfPermission means PERMISSION_GRANTED. All three must hold
                // before the call starts.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED
                ) {
                    requestVideoCall()
                } else {
                    // If any permission is missing, the request flow runs with code 116 and
                    // requestVideoCall is not called here.
                    PermissionRequester.request(
                        this, 116
                    )
                }
            } else {
                // From API 31 on, the three Bluetooth runtime permissions join the same
                // all-granted check.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_DENIED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_DENIED
                ) {
                    requestVideoCall()
                } else {
                    PermissionRequester.request(
                        this, 116
                    )
                }
            }
        } else {
            if (redirectedUrl.contains("redirecttoclientpublic://")) {
                // This prefix and the profile hub prefix both call the base onBackPressed
                // directly, so they skip this class's exit confirmation.
                super.onBackPressed()
            } else if (redirectedUrl.contains("redirecttoclosestbranch://")) {
                // openBranchFinder logs out first and then opens the finder on its branch tab.
                openBranchFinder()
            } else if (redirectedUrl.contains("redirecttoclienthomepage://")) {
                // Only logs out of the server session; no other navigation happens here.
                logoutFromServer(LogoutType.NORMAL)
            } else if (redirectedUrl.contains("redirecttoprofilehub://")) {
                super.onBackPressed()
            } else if (redirectedUrl.contains("redirecttoclientselfapproveinfopage://")) {
                // The navigator holds the activity only through a WeakReference, so it does not
                // keep a finished activity alive.
                val launcher = AccountDetailNavigator(
                    WeakReference(this)
                )
                launcher.launchServiceOrNavigate("cs//digitalonboarding//selfapproveinfo", null, true)
            } else if (redirectedUrl.contains("redirecttosaveandcontinuepopup://")) {
                if (activityStatus == ActivityStatus.STOPPED) {
                    return
                }
                // The confirm listener saves nothing itself. closeAfterSaveConfirmed calls the
                // base back press, so the dialog from this class's onBackPressed is not shown a
                // second time.
                ConfirmDialogHelper.show(
                    R.string.popup_corporate_do_flow_exit,
                    R.string.popup_corporate_do_flow_discrp,
                    R.drawable.dcs_icon_info_orange,
                    R.string.Native_Belge_Yukleme_Onaylarinizi_ve_Ek_Bilgilerinizi_Alalim_Belge_Yukleme_Buton6,
                    R.string.abort,
                    this,
                    ConfirmDialogHelper.Listener { closeAfterSaveConfirmed(this) }
                )
            } else if (redirectedUrl.contains("redirecttocorporateloginpopup://")) {
                if (activityStatus == ActivityStatus.STOPPED) {
                    return
                }
                // Confirming runs openCorporateLogin. Cancelling leaves the user in the web flow.
                ConfirmDialogHelper.show(
                    R.string.corporate_customer_login,
                    R.string.corporate_customer_login_explanation,
                    R.drawable.info_gray_icon,
                    R.string.Native_Belge_Yukleme_Onaylarinizi_ve_Ek_Bilgilerinizi_Alalim_Belge_Yukleme_Buton4,
                    R.string.abort,
                    this,
                    ConfirmDialogHelper.Listener { openCorporateLogin(this) }
                )
            }
        }
    }

    /**
     * Fetches the document type list and stores it and firmNum in SessionStore under
     * "documentTypeList" and "documentFirmId". It then starts the upload screen with request code
     * 0. When that screen returns data, onActivityResult passes its "uploadedDocumentId" on to the
     * page.
     */
    private fun openDocumentUpload(firmNum: String) {
        val launcher = AccountDetailNavigator(
            WeakReference(this)
        )
        launcher.launch(null, CorporateOnboardingDocumentTypeListService(),
            { output: BaseOutputBean? ->
                val typeListOutput =
                    output as CorporateOnboardingASDocumentTypeListOutput
                SessionStore.put(
                    "documentTypeList",
                    typeListOutput
                )
                // firmNum is the decoded data string, with quotes removed, from the
                // redirecttodocumentupload bridge call.
                SessionStore.put("documentFirmId", firmNum)
                // Both store writes finish before the upload activity is started.
                startActivityForResult(
                    Intent(
                        this@CorporateOnboardingWebActivity,
                        CorporateOnboardingDocumentUploadActivity::class.java
                    ), 0
                )
            },
            null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Asks the video service for call link data. During working hours, the returned number,
     * session id, server link and call number are copied into VideoCallParameters and the call
     * page is opened. Otherwise the server's popup message is shown. The empty onError ignores
     * service errors.
     */
    private fun requestVideoCall() {
        videoService.callVideoCallLinkService(BaseGsonInput())
            .send(object : ServiceResponseCallback() {
                override fun `onResponse`(output: Any?) {
                    val videoGarantiMobileOutput = output as VideoGarantiMobileOutput
                    if (videoGarantiMobileOutput.workHourControlMobileOutput!!.workingHour) {
                        val videoCallParameters = VideoCallParameters()
                        videoCallParameters.videoCallComesFrom =
                            VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_CORPORATE_ONBOARDING
                        videoCallParameters.videoCallNumber = videoGarantiMobileOutput.videoCallNumber
                        videoCallParameters.videoCallSessionId = videoGarantiMobileOutput.videoCallSessionId
                        videoCallParameters.videoCallServer = videoGarantiMobileOutput.videoGarantiServerLink
                        videoCallParameters.videoCallURI = videoGarantiMobileOutput.videoGarantiCallNumber
                        // If the parameters' own call-type check fails, a generic COMMON_ERROR
                        // dialog with the server_err text is shown instead of a call.
                        if (videoCallParameters.isCafeXCall()) {
                            val launcher =
                                AccountDetailNavigator(WeakReference(this@CorporateOnboardingWebActivity))
                            // The target page comes from videoCallParameters.getPageUrl(), and the
                            // parameters object is passed along with the navigation.
                            launcher.launchServiceOrNavigate(videoCallParameters.getPageUrl(), videoCallParameters, false)
                        } else {
                            val errorOutput = ErrorOutput()
                            errorOutput.errorID = "COMMON_ERROR"
                            errorOutput.exceptionInfo =
                                resources.getString(R.string.server_err)
                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                        }
                    } else if (videoGarantiMobileOutput.workHourControlMobileOutput != null) {
                        // The message text comes from the server, so its wording is not set in
                        // this class.
                        val errorMessage = videoGarantiMobileOutput.workHourControlMobileOutput!!
                            .popupMessageFromServer
                        showErrorInfoDialog(
                            null,
                            errorMessage
                        )
                    }
                }

                override fun onError(errorOutput: ErrorOutput) {}
            })
    }

    /**
     * The service interface is backed by a dynamic proxy. Each call on it goes to the handler from
     * ServiceInvocationHandler, which is bound to this activity. Kotlin runs property initializers in
     * declaration order, so this proxy exists before any method can use it.
     */
    private val videoService = Proxy.newProxyInstance(
        CorporateOnboardingVideoService::class.java.classLoader,
        arrayOf<Class<*>?>(CorporateOnboardingVideoService::class.java),
        ServiceInvocationHandler(this)
    ) as CorporateOnboardingVideoService

    /**
     * The receiver is registered here and removed in onDestroy, so it stays bound from layout
     * setup until destruction. Each "video-call-start" local broadcast makes the page run a
     * GT.temporary script.
     */
    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(videoCallReceiver, IntentFilter("video-call-start"))
    }

    override fun onDestroy() {
        // Unregistering comes before super.onDestroy, so no broadcast reaches the receiver after
        // the activity is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoCallReceiver)
        super.onDestroy()
    }

    /**
     * Only the local broadcast manager delivers to this receiver, and only for the filter
     * registered in onLayoutReady.
     */
    private val videoCallReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            runScript(
                this@CorporateOnboardingWebActivity,
                "javascript:GT.temporary.feedOmniture()"
            )
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun nativeBridgeCall(functionName: String?, data: String?) {
            if ("openClosestBranch".equals(functionName, ignoreCase = true)) {
                openClosestBranch(this@CorporateOnboardingWebActivity)
            } else if ("updatePageTitle" == functionName) {
                // Example: "%22New+title%22" decodes to "\"New title\"", since URLDecoder turns +
                // into a space. Removing the quotes leaves New title.
                val decodedTitleString = URLDecoder.decode(data, "UTF-8")
                val actualTitleString = decodedTitleString.replace("\"".toRegex(), "")
                updateTitle(this@CorporateOnboardingWebActivity, actualTitleString)
            } else if ("corporatelogin" == functionName) {
                val decodedCustomerNumber = URLDecoder.decode(data, "UTF-8")
                val actualCustomerNumber = decodedCustomerNumber.replace("\"".toRegex(), "")
                // The decoded text must be a plain number for BigDecimal to parse. For example,
                // "%22123%22" becomes 123.
                selectCustomerRecord(
                    this@CorporateOnboardingWebActivity,
                    BigDecimal(actualCustomerNumber)
                )
            } else if ("shareContent".equals(functionName, ignoreCase = true)) {
                val decodedURL = URLDecoder.decode(data, "UTF-8")
                val actualURL = decodedURL.replace("\"".toRegex(), "")
                shareContent(this@CorporateOnboardingWebActivity, actualURL)
            } else if ("corporateOnboardingAdjustCall".equals(functionName, ignoreCase = true)) {
                val decodedJsonString = URLDecoder.decode(data, "UTF-8")
                val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                    .create()
                // The decoded data is a JSON array whose first element is itself a JSON string.
                // Gson parses that string into DigitalOnboardingAdjustResponse, skipping transient
                // and static fields, and the "and" field goes to the tracker.
                val arrayOfJSON = JSONArray(decodedJsonString)
                val json = arrayOfJSON.getString(0)
                val and = gson.fromJson(json, DigitalOnboardingAdjustResponse::class.java).and
                AdjustTracker.trackEvent(and)
            } else if ("redirecttodocumentupload".equals(functionName, ignoreCase = true)) {
                val decodedURL = URLDecoder.decode(data, "UTF-8")
                val actualURL = decodedURL.replace("\"".toRegex(), "")
                openDocumentUpload(actualURL)
            }
            val client =
                AppConnectInAppMessagingClient.RemoteActionCompatParcelizer
            AppConnectInAppMessagingClient.read(functionName, data, this@CorporateOnboardingWebActivity)
        }
    }

    /**
     * Replaces the action bar content with the onboarding header and wires its arrow to the back
     * flow. The title is picked from the NAVIGATION_URL extra; any other URL leaves the title
     * empty until the page sends updatePageTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar

        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.setCustomView(R.layout.corporate_onboarding_header)

        // If there is no action bar or custom view, both views stay null, and later title updates
        // do nothing.
        val img_rightArrow_for_tab = actionBar?.customView
            ?.findViewById<ImageView>(R.id.img_rightArrow_for_web_view)
        titleTextView =
            actionBar?.customView
                ?.findViewById<TextView>(R.id.tv_corporate_onboarding_title)

        //geri tuşunun fonksiyonu atandı
        img_rightArrow_for_tab?.setOnClickListener(View.OnClickListener { onHeaderBackClicked(this) })

        // An exact string match against the two known entry points; each one sets its own resource
        // title.
        if (intent.extras?.getString("NAVIGATION_URL") == "cs//corporateonboarding/entry") {
            val onboardingCorporateCustomerProcess =
                resources.getString(R.string.Kurumsal_Musterimiz_Olun)
            titleTextView?.setText(onboardingCorporateCustomerProcess)
        } else if (intent.extras?.getString("NAVIGATION_URL") == "cs//corporateonboardingtracking") {
            val corporateOnboardingTracking = resources.getString(R.string.Basvuru_takip)
            titleTextView?.setText(corporateOnboardingTracking)
        }
    }

    /**
     * Logs out first, then opens "cs//atmFinder" with a page output whose selectedTab is the
     * branch tab id.
     */
    private fun openBranchFinder() {
        logoutFromServer(LogoutType.NORMAL)
        val launcher = AccountDetailNavigator(
            WeakReference(
                this
            )
        )
        val output = FindGarantiPageOutput()
        output.selectedTab =
            CurrentTab.BRANCH.id
        launcher.launchServiceOrNavigate("cs//atmFinder", output, false)
    }

    fun getMediaUri(): Boolean {
        return false
    }

    fun isExitConfirmationDisabled(): Boolean {
        return exitConfirmationDisabled
    }

    /**
     * Never calls super itself. The activity closes only through closeAfterExitConfirmed, which
     * reaches the base onBackPressed. While the activity is stopped, a back press is ignored.
     */
    override fun onBackPressed() {
        if (!exitConfirmationDisabled && activityStatus != ActivityStatus.STOPPED) {
            ConfirmDialogHelper.show(
                R.string.popup_corporate_do_flow_exit,
                R.string.popup_corporate_do_flow_discrp,
                R.drawable.dcs_icon_info_orange,
                R.string.popup_corporate_do_exit,
                R.string.popup_corporate_do_continue,
                this,
                ConfirmDialogHelper.Listener { closeAfterExitConfirmed(this) }
            )
        }
    }

    /**
     * Request 2011 with RESULT_OK and VIDEO_CALL_RESULT 1 queries the application result and
     * redirects the page by its action; that path returns early. Every other result that carries
     * data, including the upload screen's, sends the "uploadedDocumentId" extra to the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2011 && resultCode == Activity.RESULT_OK) {
            // A missing extra defaults to 0. That is not 1, so control falls through to the
            // document id step below.
            val videoCallStatus = data!!.getIntExtra(
                "VIDEO_CALL_RESULT",
                0
            )
            if (videoCallStatus == 1) {
                videoService.queryApplicationResult(BaseGsonInput())
                    .send(object : ServiceResponseCallback() {
                        override fun `onResponse`(output: Any?) {
                            val callResult = output as DigitalOnboardingCallResult?
                            val viewAction = callResult?.let {
                                // A null output leaves viewAction null, which reaches the else
                                // branch.
                                DigitalOnboardingCallResult.CallResultAction.get(it.resultAction)
                            }
                            // SUCCESS leads to the document confirm page, SUSPICIOUS to the branch
                            // redirect, and FAILURE to the info-again page. BEGIN and any
                            // unmatched action both go to the unexpected page, but only the
                            // unmatched case is logged.
                            when (viewAction) {
                                DigitalOnboardingCallResult.CallResultAction.SUCCESS -> runScript(
                                    this@CorporateOnboardingWebActivity,
                                    "javascript:GT.temporary.redirectToDocumentConfirm();"
                                )

                                DigitalOnboardingCallResult.CallResultAction.SUSPICIOUS -> runScript(
                                    this@CorporateOnboardingWebActivity,
                                    "javascript:GT.temporary.redirectToBranch();"
                                )

                                DigitalOnboardingCallResult.CallResultAction.FAILURE -> runScript(
                                    this@CorporateOnboardingWebActivity,
                                    "javascript:GT.temporary.redirectToInfoAgain();"
                                )

                                DigitalOnboardingCallResult.CallResultAction.BEGIN -> runScript(
                                    this@CorporateOnboardingWebActivity,
                                    "javascript:GT.temporary.redirectToUnexpected();"
                                )

                                else -> {
                                    runScript(
                                        this@CorporateOnboardingWebActivity,
                                        "javascript:GT.temporary.redirectToUnexpected();"
                                    )
                                    GBLogger.error(
                                        "CorporateOnboardingWebActivity", "Corporate Onboarding - Unexpected Video Call Return Result"
                                    )
                                }
                            }
                        }

                        override fun onError(errorOutput: ErrorOutput) {}
                    })
                return
            }
        }
        if (data == null) {
            return
        }
        // Example: id abc yields javascript:GT.temporary.getDocumentId('abc');. A missing extra
        // leaves documentId null, and the template then inserts the text null.
        val documentId = data.getStringExtra("uploadedDocumentId")
        val url = "javascript:GT.temporary.getDocumentId('$documentId');"
        runScript(this, url)
    }

    /**
     * Lets companion functions reach the base onBackPressed, bypassing the confirmation in this
     * class's override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        private fun openClosestBranch(activity: CorporateOnboardingWebActivity) {
            activity.openBranchFinder()
        }

        /**
         * Every page callback in this class goes through here as a javascript: URL.
         */
        private fun runScript(activity: CorporateOnboardingWebActivity, script: String?) {
            activity.loadScript(script)
        }

        /**
         * Fetches the customer's records and switches to the one whose customer number equals
         * customerNumber. compareTo is used instead of equals so that values with different scale,
         * such as 123 and 123.0, still match. If several records match, launchSwitch runs once for
         * each; if none match, nothing happens.
         */
        private fun selectCustomerRecord(
            activity: CorporateOnboardingWebActivity,
            customerNumber: BigDecimal
        ) {
            val loginInput: BaseInputBean = SwitchStep1Input()
            val launcher =
                AccountDetailNavigator(WeakReference(activity))
            launcher.launch(loginInput, SwitchStep1BeanTask(),
                { output: BaseOutputBean? ->
                    val loginMobileOutput = output as SwitchStep1MobileOutput?
                    if (loginMobileOutput!!.multipleRecords) {
                        for (record in loginMobileOutput.records) {
                            if (record.customerNumber!!.compareTo(customerNumber) == 0) {
                                SwitchHelper.launchSwitch(
                                    record,
                                    activity
                                )
                            }
                        }
                    } else {
                        if (loginMobileOutput.selectedRecord.customerNumber!!.compareTo(customerNumber) == 0) {
                            SwitchHelper.launchSwitch(
                                loginMobileOutput.selectedRecord,
                                activity
                            )
                        }
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }

        /**
         * Bridge calls arrive off the main thread, so the view change is posted to it.
         */
        private fun updateTitle(activity: CorporateOnboardingWebActivity, title: String) {
            activity.runOnUiThread { activity.titleTextView?.setText(title) }
        }

        /**
         * Opens the system chooser with the URL as its plain text body.
         */
        private fun shareContent(activity: CorporateOnboardingWebActivity, url: String) {
            ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setText(url as CharSequence)
                .startChooser()
        }

        // Corporate login popup: logs out and opens the corporate dashboard login
        @JvmStatic
        fun openCorporateLogin(activity: CorporateOnboardingWebActivity) {
            // The logout request comes before navigation, and the dashboard opens in CORPORATE
            // login mode.
            activity.logoutFromServer(LogoutType.NORMAL)
            NavigationUtils.navigate(
                "cs//sme/dashboard",
                activity,
                LoginLauncher.LoginOpenMode.CORPORATE, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false
            )
        }

        /**
         * Called from the onBackPressed dialog listener. It goes straight to the base back press
         * so the confirmation does not appear again.
         */
        @JvmStatic
        fun closeAfterExitConfirmed(activity: CorporateOnboardingWebActivity) {
            activity.superOnBackPressed()
        }

        @JvmStatic
        fun onHeaderBackClicked(activity: CorporateOnboardingWebActivity) {
            // Sends the header arrow through the overridden onBackPressed, so it shows the same
            // exit confirmation as the system back key.
            activity.onBackPressed()
        }

        @JvmStatic
        fun closeAfterSaveConfirmed(activity: CorporateOnboardingWebActivity) {
            // Used by the save-and-continue popup. It closes through the base back press without
            // showing a second dialog.
            activity.superOnBackPressed()
        }
    }
}
