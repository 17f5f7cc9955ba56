/*
 * Shows an information screen that a user must accept before changing a limit through the NFC
 * flow. The flow runs in order: the user ticks a confirmation box, permission request 125 is
 * checked or requested, NFC must be enabled, and then a session-validation service call runs. Its
 * result either moves on to the NFC change-limit route or ends in a dialog that offers a video
 * call or closes the screen. The page data in parameters is set by applySavedData, read when the
 * view is built, and filled with the service output before navigation. A result of OK for request
 * 138 closes this screen with OK.
 */
package com.solrotro.mobilebanking.changelimit.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsNfcMobileInput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsNFCDataMobileOutput
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitNfcPageInitialization
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import com.solrotro.pfm.services.changelimit.ChangeLimitNfcService
import app.core.AccountDetailNavigator
import app.core.LogVideoCallLinkService
import app.core.NfcChecker
import app.core.SessionManager
import app.core.VideoGarantiInfoService
import com.solrotro.cepsubesi.databinding.ActivityChangeLimitBiometricInformationBinding
import common.LinkClickEvent
import common.LinkTextFormatter
import common.PermissionRequester
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/**
 * The activity implements PermissionRequester.ResultListener so permission answers arrive in
 * onPermissionResult. It implements LinkClickEvent.Listener so taps on links in the information
 * text arrive in onLinkClicked.
 */
class ChangeLimitBiometricInformationActivity : BaseTransactionActivity(), PermissionRequester.ResultListener,
    LinkClickEvent.Listener {

    private lateinit var binding: ActivityChangeLimitBiometricInformationBinding
    /**
     * Holds the page data. Its amount and limitTypeCode go into the validation request, and after
     * validation the same object, now carrying output, becomes the navigation payload.
     */
    private lateinit var parameters: ChangeLimitNfcPageInitialization

    /**
     * This must run before createContentView, which reads parameters.title; if no
     * ChangeLimitNfcPageInitialization arrives, parameters stays uninitialized and that read
     * throws.
     */
    override fun applySavedData(previous: BaseOutputBean?, current: BaseOutputBean?) {
        if (current is ChangeLimitNfcPageInitialization) {
            parameters = current
        }
    }

    override fun createContentView(): View {
        setHeaderTitle(parameters.title)
        // The binding is created here, and onLayoutReady later writes to it, so the binding must
        // exist before that call.
        binding = ActivityChangeLimitBiometricInformationBinding.inflate(LayoutInflater.from(this))
        // The continue button is only usable while the confirmation box is checked
        binding.confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
        // This calls the base onSubmit directly, not this class's override, so the permission
        // check and session validation below run only once per click.
        binding.continueButton.setOnClickListener {
            super.onSubmit()
            // If the permission is already granted, validation starts at once; otherwise the
            // request is made and its answer comes back through onPermissionResult.
            if (PermissionRequester.isGranted(this, 125)) {
                validateNfcSession()
                return@setOnClickListener
            }
            PermissionRequester.request(this, 125)
        }
        val text = resources.getString(R.string.change_limit_nfc_information)
        // This activity is passed as the listener, so tapped links in the formatted text are
        // delivered to onLinkClicked.
        val spannable = LinkTextFormatter.format(this, text, this)
        binding.informationText.text = spannable
        // Without LinkMovementMethod the link spans would show but would not react to taps.
        binding.informationText.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // The button starts disabled to match the unchecked box; only the checkbox listener
        // enables it again.
        binding.continueButton.isEnabled = false
    }

    /**
     * A submit from outside the button follows the same path as the click handler: the base
     * submit, then the permission check, then validation.
     */
    override fun onSubmit() {
        super.onSubmit()
        if (PermissionRequester.isGranted(this, 125)) {
            validateNfcSession()
            return
        }
        PermissionRequester.request(this, 125)
    }

    private fun validateNfcSession() {
        if (NfcChecker.isNfcEnabled(this)) {
            // Calls on this interface are sent through a dynamic proxy to
            // ServiceInvocationHandler, which is built with this activity.
            val service = Proxy.newProxyInstance(
                ChangeLimitNfcService::class.java.classLoader,
                arrayOf(ChangeLimitNfcService::class.java),
                ServiceInvocationHandler(this)
            ) as ChangeLimitNfcService
            service.requestForValidateSession(ChangeLimitsNfcMobileInput(parameters.amount, parameters.limitTypeCode))
                .send(object : ServiceResponseCallback() {
                    override fun `onResponse`(result: Any?) {
                        // The cast allows null. For a null result the flag check is false, so no
                        // dialog is shown and navigation goes ahead with output set to null.
                        val output = result as ChangeLimitsNFCDataMobileOutput?
                        // Too many failed NFC reads today: offer a video call or stop here
                        if (output?.dailyMaxWrongNfcFlag == true) {
                            if (isVideoGarantiActive()) {
                                showVideoCallDialog()
                                return
                            }
                            showNfcExceededDialog()
                            return
                        }
                        // The output is stored on parameters because parameters is the object
                        // handed to the next route.
                        parameters.output = output
                        AccountDetailNavigator(WeakReference(this@ChangeLimitBiometricInformationActivity))
                            .launchServiceOrNavigate("cs//profile/loginandsecuritysettings/changelimit/nfc", parameters, true)
                    }
                })
            // Returning here keeps the NFC-off dialog from appearing while the request is in
            // flight.
            return
        }
        // NFC is off: point the user to the system NFC settings
        showInfoDialog(getString(R.string.warning), getString(R.string.digital_activation_nfc_read_permission))
            .buttonListener = GTDialog.ButtonListener { which ->
            if (which == -1) {
                startActivity(Intent("android.settings.NFC_SETTINGS"))
            }
        }
    }

    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        // Both conditions must hold, so a denied permission leaves the user on this screen with no
        // further action.
        if (granted && requestCode == 125) {
            validateNfcSession()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 138 is passed back to the caller and closes this screen;
        // any other code is ignored.
        if (requestCode == 138 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onLinkClicked(event: LinkClickEvent?) {
        // The !! throws if the event is null; a null or blank link is then skipped by the check
        // below.
        val tag = event!!.link
        // Only the "<clickhere>" tag, matched without regard to case, starts the video-call
        // lookup.
        if (!(tag == null || tag.trim() == "") && "<clickhere>".equals(event.link, ignoreCase = true)) {
            AccountDetailNavigator(WeakReference(this)).launch(null, VideoGarantiInfoService(), { bean ->
                val output = bean as VideoGarantiInfoMobileOutput
                // During working hours the link is logged with transactionType 7 and an empty
                // callback, so the result is not awaited, and the video-call confirm route opens.
                // Outside working hours the server's popup message is shown instead.
                if (output.workingHour) {
                    val launcher = ServiceLauncher(WeakReference(this))
                    val input = LogVideoCallLinkMobileInput()
                    input.transactionType = 7
                    launcher.launch(
                        input, LogVideoCallLinkService(), { }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                    AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//videocall/confirm", output, false)
                    return@launch
                }
                val dialog = showInfoDialog(
                    resources.getString(R.string.video_garanti_call_popup_title),
                    output.popupMessageFromServer
                )
                // If the dialog has no arguments bundle, the warning-image flag is never set.
                dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                dialog.buttonListener = GTDialog.ButtonListener { dialog.dismiss() }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    private fun isVideoGarantiActive(): Boolean {
        // With no session this returns false without reading the user's settings.
        return !SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.videoGarantiActive
    }

    private fun showNfcExceededDialog() {
        // The error dialog's only button finishes the activity, so the limit-change flow ends
        // here.
        val dialog = GTDialog.newInstance(
            resources.getString(R.string.information_text),
            resources.getString(R.string.change_limit_nfc_exceed),
            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG
        )
        dialog.buttonListener = GTDialog.ButtonListener { finish() }
        dialog.show(supportFragmentManager, "ChangeLimitBiometricInformationActivity")
    }

    private fun showVideoCallDialog() {
        val dialog = GTDialog.newInstanceWithButtons(
            resources.getString(R.string.information_text),
            resources.getString(R.string.change_limit_nfc_exceed_video_call),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT,
            resources.getString(R.string.video_garanti_call_popup_title),
            resources.getString(R.string.abort)
        )
        // Button -1 runs the same video-call lookup as the information-text link; any other button
        // finishes the activity.
        dialog.buttonListener = GTDialog.ButtonListener { which ->
            if (which == -1) {
                AccountDetailNavigator(WeakReference(this)).launch(null, VideoGarantiInfoService(), { bean ->
                    val output = bean as VideoGarantiInfoMobileOutput
                    if (output.workingHour) {
                        val launcher = ServiceLauncher(WeakReference(this))
                        val input = LogVideoCallLinkMobileInput()
                        input.transactionType = 7
                        launcher.launch(
                            input, LogVideoCallLinkService(), { }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//videocall/confirm", output, false)
                        // This return ends only the lambda, so the info dialog below is skipped.
                        return@launch
                    }
                    val infoDialog = showInfoDialog(
                        resources.getString(R.string.video_garanti_call_popup_title),
                        output.popupMessageFromServer
                    )
                    infoDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                    infoDialog.buttonListener = GTDialog.ButtonListener { infoDialog.dismiss() }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                // This return keeps the positive button from reaching finish(), so the screen
                // stays open behind the video-call flow.
                return@ButtonListener
            }
            finish()
        }
        dialog.show(supportFragmentManager, "ChangeLimitBiometricInformationActivity")
    }

    /**
     * Both navigation flags are fixed values and do not depend on any state.
     */
    fun hasSecureNavigation(): Boolean {
        return true
    }

    fun hasNavigationDrawer(): Boolean {
        return false
    }
}
