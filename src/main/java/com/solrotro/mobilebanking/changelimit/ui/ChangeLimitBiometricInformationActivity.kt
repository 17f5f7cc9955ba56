package com.solrotro.mobilebanking.changelimit.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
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
import common.ActivityChangeLimitBiometricInformationBinding
import common.AppConfig
import common.LinkEvent
import common.LogVideoCallTarget
import common.NfcSupport
import common.PermissionUtils
import common.ServiceCallback
import common.ServiceInvocationHandler
import common.ServiceRequester
import common.SpannableTextBuilder
import common.VideoCallInfoTarget
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

class ChangeLimitBiometricInformationActivity : BaseTransactionActivity(), PermissionUtils.Listener,
    LinkEvent.Listener {

    private lateinit var binding: ActivityChangeLimitBiometricInformationBinding
    private lateinit var parameters: ChangeLimitNfcPageInitialization

    /**
     * This must run before onCreateContentView, which reads parameters.title; if no
     * ChangeLimitNfcPageInitialization arrives, parameters stays uninitialized and that read
     * throws.
     */
    override fun onPageResult(previous: BaseOutputBean?, current: BaseOutputBean?) {
        if (current is ChangeLimitNfcPageInitialization) {
            parameters = current
        }
    }

    override fun onCreateContentView(): View {
        setPageTitle(parameters.title)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_change_limit_biometric_information, null, false
        )
        // The continue button is only usable while the confirmation box is checked
        binding.confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
        // This calls the base onNextStep directly, not this class's override, so the permission
        // check and session validation below run only once per click.
        binding.continueButton.setOnClickListener {
            super.onNextStep()
            // Request code 125 must match the value onPermissionResult checks, or a granted
            // permission never reaches validateNfcSession.
            if (PermissionUtils.isGranted(this, 125)) {
                validateNfcSession()
                return@setOnClickListener
            }
            PermissionUtils.request(this, 125)
        }
        val text = resources.getString(R.string.change_limit_nfc_information)
        val spannable = SpannableTextBuilder.build(this, text, this)
        binding.informationText.text = spannable
        binding.informationText.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onContentCreated(savedInstanceState: Bundle?) {
        super.onContentCreated(savedInstanceState)
        // The checkbox listener fires only on a change, so the button is disabled here until the
        // box is first checked.
        binding.continueButton.isEnabled = false
    }

    override fun onNextStep() {
        super.onNextStep()
        if (PermissionUtils.isGranted(this, 125)) {
            validateNfcSession()
            return
        }
        PermissionUtils.request(this, 125)
    }

    private fun validateNfcSession() {
        if (NfcSupport.isEnabled(this)) {
            val service = Proxy.newProxyInstance(
                ChangeLimitNfcService::class.java.classLoader,
                arrayOf(ChangeLimitNfcService::class.java),
                ServiceInvocationHandler(this)
            ) as ChangeLimitNfcService
            service.requestForValidateSession(ChangeLimitsNfcMobileInput(parameters.amount, parameters.limitTypeCode))
                .enqueue(object : ServiceCallback() {
                    override fun onSuccess(result: Any?) {
                        // A null result skips the daily-limit branch and is stored and passed on
                        // to the next page as is.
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
                        // The session output travels to the NFC page inside parameters, so it must
                        // be set before navigate.
                        parameters.output = output
                        ServiceRequester(WeakReference(this@ChangeLimitBiometricInformationActivity))
                            .navigate("cs//profile/loginandsecuritysettings/changelimit/nfc", parameters, true)
                    }
                })
            return
        }
        // NFC is off: point the user to the system NFC settings
        showWarningDialog(getString(R.string.warning), getString(R.string.digital_activation_nfc_read_permission))
            .onButtonClickListener = GTDialog.OnButtonClickListener { which ->
            if (which == -1) {
                startActivity(Intent("android.settings.NFC_SETTINGS"))
            }
        }
    }

    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        if (granted && requestCode == 125) {
            validateNfcSession()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for request 138 ends this screen, and it passes RESULT_OK on to
        // the caller; other results leave the user here.
        if (requestCode == 138 && resultCode == -1) {
            setResult(-1)
            finish()
        }
    }

    override fun onLinkClicked(event: LinkEvent?) {
        // A null event throws here; a tag that is blank or not "<clickhere>" (case ignored) does
        // nothing.
        val tag = event!!.tag
        if (!(tag == null || tag.trim() == "") && "<clickhere>".equals(event.tag, ignoreCase = true)) {
            ServiceRequester(WeakReference(this)).request(null, VideoCallInfoTarget(), { bean ->
                val output = bean as VideoGarantiInfoMobileOutput
                if (output.workingHour) {
                    val launcher = ServiceLauncher(WeakReference(this))
                    val input = LogVideoCallLinkMobileInput()
                    input.transactionType = 7
                    // The log call has an empty success callback, and navigation to the video call
                    // does not wait for it.
                    launcher.launch(
                        input, LogVideoCallTarget(), { }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                    ServiceRequester(WeakReference(this)).navigate("cs//videocall/confirm", output, false)
                    return@request
                }
                // Outside working hours, the server's message is shown instead and the user stays
                // on this page.
                val dialog = showInfoDialog(
                    resources.getString(R.string.video_garanti_call_popup_title),
                    output.popupMessageFromServer, null
                )
                // The warning image flag is set only if the dialog already has an arguments
                // bundle; otherwise it is skipped.
                dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                dialog.onButtonClickListener = GTDialog.OnButtonClickListener { dialog.dismiss() }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    private fun isVideoGarantiActive(): Boolean {
        // If AppConfig is not loaded, this returns false without reading its settings.
        return !AppConfig.isNotLoaded() && AppConfig.getInstance().settings.videoGarantiActive
    }

    private fun showNfcExceededDialog() {
        val dialog = GTDialog.newInstance(
            resources.getString(R.string.information_text),
            resources.getString(R.string.change_limit_nfc_exceed),
            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.ERROR_DIALOG
        )
        // Once the daily NFC limit is reached without video call support, confirming the dialog
        // closes the screen.
        dialog.onButtonClickListener = GTDialog.OnButtonClickListener { finish() }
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
        // Button -1 starts the video call flow; any other button closes the screen.
        dialog.onButtonClickListener = GTDialog.OnButtonClickListener { which ->
            if (which == -1) {
                // This is the same working-hours check, log and navigation as in onLinkClicked.
                ServiceRequester(WeakReference(this)).request(null, VideoCallInfoTarget(), { bean ->
                    val output = bean as VideoGarantiInfoMobileOutput
                    if (output.workingHour) {
                        val launcher = ServiceLauncher(WeakReference(this))
                        val input = LogVideoCallLinkMobileInput()
                        input.transactionType = 7
                        launcher.launch(
                            input, LogVideoCallTarget(), { }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                        ServiceRequester(WeakReference(this)).navigate("cs//videocall/confirm", output, false)
                        return@request
                    }
                    val infoDialog = showInfoDialog(
                        resources.getString(R.string.video_garanti_call_popup_title),
                        output.popupMessageFromServer, null
                    )
                    infoDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                    infoDialog.onButtonClickListener = GTDialog.OnButtonClickListener { infoDialog.dismiss() }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                return@OnButtonClickListener
            }
            finish()
        }
        dialog.show(supportFragmentManager, "ChangeLimitBiometricInformationActivity")
    }

    override fun hasSecureNavigation(): Boolean {
        return true
    }

    override fun hasNavigationDrawer(): Boolean {
        return false
    }
}
