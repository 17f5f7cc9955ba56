/*
 * Shows the instruction page for digital activation, then gathers the permissions and device
 * settings needed before handing off to the NFC reading page or the document scan page. The page
 * text and the start path both depend on digitalActivationType, which applySavedData must set
 * before createContentView runs. Continue stays disabled until the checkbox is ticked. A click
 * then runs the base onSubmit and startActivation, which moves through permission requests, the
 * write-settings screen and the NFC check. Permission and activity results re-enter that chain by
 * request code. Request 2007 brings back the authentication result: a success leads to the video
 * call flow or an out-of-hours dialog, and a failure shows the server message.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.DigitalActivationTypeParameter
import com.solrotro.android.common.pageinitializationparameters.NfcReadPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationType
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput
import com.solrotro.pfm.output.digitalactivation.DigitalActivationAuthenticationResultMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiOpenType
import com.solrotro.pfm.services.digitalactivation.DigitalActivationNfcScanningService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import androidx.core.content.ContextCompat
import app.core.AccountDetailNavigator
import app.core.NfcChecker
import app.core.VideoGarantiInfoService
import common.PermissionRequester
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class DigitalActivationInformationActivity:BaseTransactionActivity(),
        PermissionRequester.ResultListener {

    /**
     * Set only when applySavedData() receives a DigitalActivationTypeParameter. createContentView and
     * startActivation read it, so that call must come first.
     */
    private lateinit var digitalActivationType: DigitalActivationType
    /**
     * Assigned in createContentView; onLayoutReady and setContinueEnabled read it, so both depend
     * on the view having been created first.
     */
    private lateinit var continueButton: GBButton

    override fun applySavedData(bean: BaseOutputBean?, customArgs: BaseOutputBean?) {
        if (customArgs is DigitalActivationTypeParameter) {
            // If customArgs is anything else, the lateinit field stays unset and the first read in
            // createContentView throws UninitializedPropertyAccessException.
            this.digitalActivationType = customArgs.type
        }
    }

    override fun createContentView(): View? {
        val layoutInflater = this.layoutInflater
        // The layout is inflated without a parent and returned to the base class, which places it.
        val inflater = layoutInflater.inflate(R.layout.activity_content_digital_activation_information, null)

        val identifyCardDescriptionView = inflater.findViewById<GBTextView>(R.id.instructions_title)
        val image = inflater.findViewById<ImageView>(R.id.image)
        val instructionsHeading = inflater.findViewById<GBTextView>(R.id.instructions_heading)
        val identifyCardCheckBoxView = inflater.findViewById<CheckBox>(R.id.identifyCardCheckBoxView)
        this.continueButton = inflater.findViewById(R.id.submit_button)



        // Every type other than NFC falls through to the OCR title, image and heading.
        if (this.digitalActivationType == DigitalActivationType.NFC) {
            identifyCardDescriptionView.setText(R.string.digital_activation_nfc_information_title)
            image.setImageResource(R.drawable.activation_nfc)
            instructionsHeading.setText(R.string.digital_activation_nfc_information)
        } else {
            identifyCardDescriptionView.setText(R.string.digital_activation_ocr_information_title)
            image.setImageResource(R.drawable.activation_ocr)
            instructionsHeading.setText(R.string.digital_activation_ocr_information)
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the checkbox label is 15sp.
        identifyCardCheckBoxView.setTextSize(2, 15f)
        identifyCardCheckBoxView.setOnCheckedChangeListener { _, isChecked -> setContinueEnabled(this, isChecked) }
        continueButton.setOnClickListener {
            onContinueClicked(this)
        }

        return inflater
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // The button is disabled after layout so that it only becomes usable once the checkbox
        // listener enables it.
        this.continueButton.isEnabled = false
    }

    override fun onSubmit() {
        super.onSubmit()
        // Any call to onSubmit from the base class also starts activation.
        startActivation()
    }

    private fun startActivation() {
        // The NFC path needs the permission for code 125 and NFC switched on. Any other type needs
        // camera plus write-settings, and how these are checked differs on API 23 and later.
        if (this.digitalActivationType == DigitalActivationType.NFC) {
            // Request code 125 must match the branch in onPermissionResult() that goes on to checkNfcEnabled.
            if (PermissionRequester.isGranted(this, 125)) {
                checkNfcEnabled()
                return
            }
            PermissionRequester.request(this, 125)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera is checked first, then write-settings. After a camera grant, onPermissionResult()
            // re-enters here to reach the next check.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == -1) {
                PermissionRequester.request(this, 119)
            } else if (!Settings.System.canWrite(applicationContext)) {
                // Builds a "package:<packageName>" Uri so the system write-settings screen opens
                // for this app. Request code 124 brings control back through onActivityResult,
                // which calls startActivation again once canWrite is true.
                val builder = StringBuilder()
                builder.append("package:")
                builder.append(packageName)
                val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse(builder.toString()))
                startActivityForResult(intent, 124)
            } else {
                // Reached only when the camera is granted and canWrite returns true, so on API 23
                // and later, completing the whole chain always ends here.
                AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//digitalactivation/docscan", null, true)
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != -1 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_SETTINGS") != -1) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//digitalactivation/docscan", null, true)
        } else {
            PermissionRequester.request(this, 120)
        }
    }

    override fun onPermissionResult(requestCode: Int, isSuccess: Boolean) {
        // Denied results and unknown codes do nothing, leaving the user on this page to press
        // continue again. For example, a camera grant (119) re-enters startActivation and reaches
        // the write-settings check.
        if (isSuccess && requestCode == 119) {
            startActivation()
        } else if (isSuccess && requestCode == 120) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//digitalactivation/docscan", null, true)
        } else if (isSuccess && requestCode == 125) {
            checkNfcEnabled()
        }
    }

    private fun checkNfcEnabled() {
        // When NFC is off, the session is not started. The dialog offers the system NFC settings,
        // and nothing here resumes activation when the user returns, so continue must be pressed
        // again.
        if (NfcChecker.isNfcEnabled(this)) {
            startNfcSession()
        } else {
            val dialog = this.showInfoDialog(getString(R.string.warning), getString(R.string.digital_activation_nfc_read_permission))
            dialog.buttonListener = GTDialog.ButtonListener { i ->
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                    dialog.startActivity(intent)
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun startNfcSession() {
        val service = Proxy.newProxyInstance(DigitalActivationNfcScanningService::class.java.classLoader,
                arrayOf<Class<*>>(DigitalActivationNfcScanningService::class.java),
                ServiceInvocationHandler(this)) as DigitalActivationNfcScanningService
        // The session request has an empty body. Whatever comes back, including null, is wrapped
        // into the NFC page parameters and passed on.
        service.requestForValidateSession(BaseGsonInput()).send(object : ServiceResponseCallback() {
            override fun `onResponse`(response: Any?) {
                val output = response as NFCSessionMobileOutput?
                val parameters = NfcReadPageInitializationParameters()
                parameters.output = output
                AccountDetailNavigator(WeakReference(this@DigitalActivationInformationActivity)).launchServiceOrNavigate("cs//digitalactivation/nfc", parameters, true)
            }
        })
    }

    override fun getCustomTitle(): String? {
        return this.resources.getString(R.string.page_name_get_password)
    }

    fun k_(): Boolean {
        return false
    }


    fun getMediaUri(): Boolean {
        return true
    }

    fun isBrowsable(): Boolean {
        return true
    }

    /**
     * Request codes route results here: 1236 and 1237 with RESULT_OK finish this page with
     * RESULT_OK, 2007 carries the scan result, and 124 returns from the write-settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1236 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (requestCode == 2007) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    // This is the extra key that DigitalActivationDocumentScanActivity sets before
                    // finishing. A missing intent, extras bundle or value ends handling silently.
                    val output = extras.getParcelable<DigitalActivationAuthenticationResultMobileOutput>("AUTHENTICATION_RESULT")
                    if (output != null) {
                        if (output.authenticationOk) {
                            val activity:DigitalActivationInformationActivity = this
                            // A successful authentication fetches video call info. Inside working
                            // hours, it tags the output as DIGITAL_ACTIVATION and opens the video
                            // call confirmation. Outside working hours, it shows the server's
                            // popup message, and any button on that popup closes both the dialog
                            // and this page.
                            AccountDetailNavigator(WeakReference(this)).launch(null, VideoGarantiInfoService(), { response ->
                                        val output = response as VideoGarantiInfoMobileOutput
                                        if (output.workingHour) {
                                            output.openType = VideoGarantiOpenType.DIGITAL_ACTIVATION
                                            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//videocall/confirm", output, false)
                                        } else {
                                            val dialog = activity.showInfoDialog(activity.resources.getString(R.string.video_garanti_call_popup_title), output.popupMessageFromServer)
                                            // The warning-image flag is only added when the dialog
                                            // already has an arguments bundle; no bundle is
                                            // created here.
                                            if (dialog.arguments != null) {
                                                dialog.arguments!!.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                                            }
                                            dialog.buttonListener = GTDialog.ButtonListener { dismissDialog(dialog, activity) }
                                        }
                                    }
                                    ,null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                        } else {
                            // A failed authentication shows the server's message, or the generic
                            // server error text if the message is null.
                            if (output.message != null) {
                                this.showInfoDialogWithListener(this.resources.getString(R.string.information_popup_title), output.message, null)
                            } else {
                                this.showInfoDialogWithListener(this.resources.getString(R.string.information_popup_title), this.resources.getString(R.string.server_err), null)
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 124 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
            startActivation()
        } else if (requestCode == 1237 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Lets the companion run the base onSubmit without the override, which would otherwise call
     * startActivation a second time.
     */
    private fun callSuperGetMediaId() {
        super.onSubmit()
    }

    /**
     * Static entry points used by the view and dialog listeners above, each taking the activity
     * explicitly.
     */
    companion object {
        @JvmStatic
        fun dismissDialog(
            dialog: GTDialog,
            activity: DigitalActivationInformationActivity
        ) {
            // Dismissing also finishes the activity, so closing the out-of-hours popup leaves this
            // page.
            dialog.dismiss()
            activity.finish()
        }

        @JvmStatic
        fun onContinueClicked(activity: DigitalActivationInformationActivity) {
            // This matches the onSubmit override, but is reached from the continue click
            // listener.
            activity.callSuperGetMediaId()
            // Starts the permission and navigation chain once per click, after the base submit
            // step has run.
            activity.startActivation()
        }

        @JvmStatic
        fun setContinueEnabled(activity: DigitalActivationInformationActivity, isEnabled: Boolean) {
            // Driven by the checkbox listener, so unticking disables continue again.
            activity.continueButton.isEnabled = isEnabled
        }

        @JvmStatic
        fun onDismissed() {
            //DO NOTHING
        }

        @JvmStatic
        fun onCancelled() {
            //DO NOTHING
        }
    }
}
