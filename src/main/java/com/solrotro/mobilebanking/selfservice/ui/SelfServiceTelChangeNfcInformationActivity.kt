/*
 * Shows an information page for a phone-number or SIM change that asks for consent before
 * continuing. It then sends the user either to an NFC identity-card read or to a camera document
 * scan, depending on the type set in applySavedData. The consent checkbox enables the continue
 * button, and the button sends the consent to the server. On success, fromBundle runs a chain of
 * permission and settings checks. Answers come back through onPermissionResult and
 * onActivityResult, and these re-enter fromBundle, startNfcRead or the docscan page until a next
 * page opens or the flow finishes with finishWithChannel returning the channel to the caller.
 */
package com.solrotro.mobilebanking.selfservice.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.SelfServiceChannelParameter
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationDocumentScanPageInitializationParameters
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationType
import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel
import com.solrotro.mobilebanking.selfservice.data.model.input.SelfServiceKvkkCheckboxMobileInput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType
import com.solrotro.pfm.input.videogaranti.VideoGarantiPublicCheckWorkingHourInput
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput
import com.solrotro.pfm.output.digitalactivation.DigitalActivationAuthenticationResultMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiOpenType
import com.solrotro.pfm.services.selfservice.SelfServiceTelChangeNfcService
import com.solrotro.android.common.pageinitializationparameters.SelfServiceNfcReadPageInitializationParameters
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import androidx.core.content.ContextCompat as PermissionChecker
import app.core.AccountDetailNavigator as KvkkDetailNavigator
import app.core.AccountDetailNavigator as PageNavigator
import app.core.NfcChecker
import app.core.SelfServiceKvkkCheckboxService as KvkkResponseParser
import app.core.SessionStore as NavigationStore
import app.core.SubMenuItem as PendingNavigation
import app.core.VideoGarantiPublicCheckWorkingHourService as WorkingHourResponseParser
import common.LinkTextFormatter as LinkSpanBuilder
import common.PermissionRequester
import o.ServiceInvocationHandler as SessionInvocationHandler
import o.ServiceResponseCallback as SessionCallback

class SelfServiceTelChangeNfcInformationActivity : BaseTransactionActivity(),
    PermissionRequester.ResultListener {

    /**
     * Picks the KVKK detail path, the nfcread path and the extra sent back by finishWithChannel.
     * Only TEL_CHANGE and SIM_CHANGE have branches, so any other channel makes the link click and
     * the NFC navigation do nothing.
     */
    private lateinit var currentChannel: SelfServiceChannel

    /**
     * Assigned in createContentView. Its enabled state follows the consent checkbox from then on.
     */
    private lateinit var continueButton: GBButton

    /**
     * NFC selects the NFC texts and the NFC read path. Every other value selects the OCR texts and
     * the camera document-scan path.
     */
    private lateinit var type: DigitalActivationType

    /**
     * type and currentChannel are lateinit and are set only when the parameter is a
     * SelfServiceChannelParameter. createContentView and every later step read them, so without it they
     * throw UninitializedPropertyAccessException.
     */
    override fun applySavedData(data: BaseOutputBean?, context: BaseOutputBean?) {
        if (context is SelfServiceChannelParameter) {
            currentChannel = context.channel
            type = context.type
        }
    }

    override fun createContentView(): View {
        val contentView =
            layoutInflater.inflate(R.layout.activity_content_selfservice_telchange_nfc_information, null)

        val textViewTitle = contentView.findViewById<GBTextView>(R.id.instructions_title)
        // This id is resolved from the com.ralvara.iksdk R class, not from the app's own R, so the
        // layout has to contain a view with that id.
        val imageView = contentView.findViewById<ImageView>(com.ralvara.iksdk.R.id.image)
        val textViewDetail = contentView.findViewById<GBTextView>(R.id.instructions_heading)
        val checkBoxView = contentView.findViewById<CheckBox>(R.id.identifyCardCheckBoxView)

        // Clicking the link in the KVKK text opens the detail page for the current channel
        val kvkkSpannable = LinkSpanBuilder.format(
            this,
            getString(R.string.self_service_kvkk_message)
        ) {
            // currentChannel is read when the link is clicked, not when the span is built. The
            // channel set at that moment decides which detail page opens.
            if (currentChannel == SelfServiceChannel.TEL_CHANGE)
                KvkkDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                    "cs//selfservice/telchange/kvkkdetail",
                    null,
                    true
                )
            else if (currentChannel == SelfServiceChannel.SIM_CHANGE)
                KvkkDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
                    "cs//selfservice/simchange/kvkkdetail",
                    null,
                    true
                )
        }

        continueButton = contentView.findViewById(R.id.submit_button)

        // The same layout serves both flows. Only the title, picture and detail text change with
        // type.
        if (type == DigitalActivationType.NFC) {
            textViewTitle.setText(R.string.selfservice_telchange_nfc_information_title)
            imageView.setImageResource(R.drawable.activation_nfc)
            textViewDetail.setText(R.string.selfservice_telchange_nfc_information_detail)
        } else {
            textViewTitle.setText(R.string.selfservice_simchange_ocr_title)
            imageView.setImageResource(R.drawable.activation_ocr)
            textViewDetail.setText(R.string.selfservice_simchange_ocr_information)
        }

        with(checkBoxView) {
            text = kvkkSpannable
            // Without LinkMovementMethod, the link span inside the checkbox text would not get
            // clicks. A tap would only toggle the box.
            movementMethod = LinkMovementMethod.getInstance()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // Unchecking the box disables the button again, so the consent value sent on click is
            // in practice always true.
            setOnCheckedChangeListener { _, isChecked -> continueButton.isEnabled = isChecked }
        }

        // The success lambda runs the same two steps as onSubmit: base submit, then fromBundle.
        // Permission checks and navigation happen only after the server has accepted the consent.
        continueButton.setOnClickListener {
            ServiceLauncher(WeakReference(this)).launch(
                SelfServiceKvkkCheckboxMobileInput(checkBoxView.isChecked),
                KvkkResponseParser(),
                {
                    super.onSubmit()
                    fromBundle()
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }


        return contentView
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // continueButton is lateinit and assigned in createContentView, so it has to exist by now. It
        // stays disabled until the consent box is checked.
        continueButton.isEnabled = false
    }

    /**
     * Base submit handling first, then the permission and navigation chain in fromBundle.
     */
    override fun onSubmit() {
        super.onSubmit()
        fromBundle()
    }


    /**
     * NFC flow: permission request code 125 is checked. If granted, startNfcRead runs. Otherwise
     * it is requested, and onPermissionResult with 125 calls startNfcRead. OCR flow on API 23 and
     * up needs two things in order: the camera permission, then the right to write system
     * settings. Example: camera granted but canWrite false opens the write-settings screen with
     * code 124. When the user returns with the right given, onActivityResult re-runs fromBundle,
     * and that time it reaches docscan.
     */
    private fun fromBundle() {
        if (type == DigitalActivationType.NFC) {
            if (PermissionRequester.isGranted(
                    this,
                    125
                )
            ) {
                startNfcRead()
            } else {
                PermissionRequester.request(
                    this,
                    125
                )
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // Code 119 makes onPermissionResult call fromBundle again. The write-settings
                    // check still has to pass before docscan opens.
                    PermissionRequester.request(
                        this,
                        119
                    )

                } else {
                    if (!Settings.System.canWrite(applicationContext)) {
                        val writeSettingsIntent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                        // Settings.System.canWrite exists only from API 23, so this check lives
                        // inside the SDK_INT guard.
                        startActivityForResult(writeSettingsIntent, 124)
                    } else {
                        PageNavigator(WeakReference(this)).launchServiceOrNavigate(
                            "cs//selfservice/simchange/docscan",
                            DigitalActivationDocumentScanPageInitializationParameters(
                                DigitalActivationFlowType.SIM_CHANGE_OCR
                            ),
                            true
                        )
                    }
                }
            } else {
                // Below API 23, both permissions are checked together and asked for under code
                // 120. A grant for 120 goes straight to docscan in onPermissionResult without
                // re-checking.
                if (PermissionChecker.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED
                    || PermissionChecker.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_SETTINGS
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    PermissionRequester.request(
                        this,
                        120
                    )
                } else
                    PageNavigator(WeakReference(this)).launchServiceOrNavigate(
                        "cs//selfservice/simchange/docscan",
                        DigitalActivationDocumentScanPageInitializationParameters(
                            DigitalActivationFlowType.SIM_CHANGE_OCR
                        ),
                        true
                    )
            }

        }

    }

    /**
     * With NFC on, a dynamic proxy of SelfServiceTelChangeNfcService is built whose calls go to
     * SessionInvocationHandler. The validate-session request is sent through it, and the response
     * opens the channel's nfcread page. With NFC off, a dialog is shown instead and no request is
     * made.
     */
    private fun startNfcRead() {
        if (NfcChecker.isNfcEnabled(this)) {
            val service = Proxy.newProxyInstance(
                SelfServiceTelChangeNfcService::class.java.classLoader,
                arrayOf<Class<*>>(SelfServiceTelChangeNfcService::class.java),
                SessionInvocationHandler(this)
            ) as SelfServiceTelChangeNfcService

            // The request carries an empty BaseGsonInput. The NFC session data arrives only in the
            // callback.
            val session = service.requestForValidateSession(BaseGsonInput())
            session.send(object : SessionCallback() {
                override fun `onResponse`(data: Any?) {

                    val pageInitializationParameters: SelfServiceNfcReadPageInitializationParameters

                    // The response is cast straight to NFCSessionMobileOutput. It is passed on
                    // unchanged as output in the page parameters.
                    val output = data as NFCSessionMobileOutput

                    pageInitializationParameters =
                        SelfServiceNfcReadPageInitializationParameters().apply {


                            this.output = output
                            // The channel is stored on the parameters as well as being used to
                            // pick the page path below.
                            setType(currentChannel)
                        }

                    if (currentChannel == SelfServiceChannel.TEL_CHANGE)
                        PageNavigator(WeakReference(this@SelfServiceTelChangeNfcInformationActivity)).launchServiceOrNavigate(
                            "cs//selfservice/telchange/nfcread",
                            pageInitializationParameters,
                            true
                        )
                    else if (currentChannel == SelfServiceChannel.SIM_CHANGE)
                        PageNavigator(WeakReference(this@SelfServiceTelChangeNfcInformationActivity)).launchServiceOrNavigate(
                            "cs//selfservice/simchange/nfcread",
                            pageInitializationParameters,
                            true
                        )

                }
            })
        } else {
            // Shown when NfcChecker reports NFC as off.
            val dialog = showInfoDialog(
                    getString(R.string.information_popup_title),
                    getString(R.string.selfservice_telchange_nfc_read_permission)
                )

            // The positive button opens the system NFC settings. Every button, positive or not,
            // dismisses the dialog. Nothing here restarts the read on return, so the user has to
            // press continue again.
            dialog.buttonListener = GTDialog.ButtonListener { which ->
                if (which == DialogInterface.BUTTON_POSITIVE)
                    dialog.startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))

                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A denied permission does nothing here. The button stays enabled, so pressing continue runs
     * the checks again. Code 119 returns early, while 120 and 125 each trigger their own next
     * step.
     */
    override fun onPermissionResult(requestCode: Int, permissionStatus: Boolean) {
        if (permissionStatus && requestCode == 119) {
            fromBundle()
            return
        }

        if (permissionStatus && requestCode == 120)
            PageNavigator(WeakReference(this)).launchServiceOrNavigate(
                "cs//selfservice/simchange/docscan",
                DigitalActivationDocumentScanPageInitializationParameters(
                    DigitalActivationFlowType.SIM_CHANGE_OCR
                ),
                true
            )

        if (permissionStatus && requestCode == 125) {
            startNfcRead()
        }
    }

    /**
     * Codes 2412 and 1237 with RESULT_OK both end the page through finishWithChannel. Code 2007
     * handles an identity authentication result. Code 124 resumes fromBundle once writing settings
     * is allowed. Any other code, or these codes with other results, leaves the page as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2412
            && resultCode == Activity.RESULT_OK
        )

            finishWithChannel()

        else if (requestCode == 2007) {
            if (data != null && data.extras != null) {
                // If the Intent, its extras or the AUTHENTICATION_RESULT parcelable is missing,
                // nothing further happens for code 2007.
                val result = data.extras!!.getParcelable(
                    "AUTHENTICATION_RESULT"
                ) as DigitalActivationAuthenticationResultMobileOutput?
                if (result != null) {
                    if (result.authenticationOk) {
                        // A successful authentication is followed by a working-hour check for the
                        // SIM_CHANGE_OCR flow before any video call page opens.
                        PageNavigator(
                            WeakReference(
                                this
                            )
                        ).launch(
                            VideoGarantiPublicCheckWorkingHourInput(DigitalActivationFlowType.SIM_CHANGE_OCR),
                            WorkingHourResponseParser(),
                            { data ->
                                val videoGarantiInfoMobileOutput = data as VideoGarantiInfoMobileOutput

                                // Inside working hours, the output is marked as a SIM_CHANGE
                                // opening and passed as-is to the video call confirm page.
                                if (videoGarantiInfoMobileOutput.workingHour) {
                                    videoGarantiInfoMobileOutput.openType =
                                        VideoGarantiOpenType.SIM_CHANGE
                                    PageNavigator(WeakReference(this)).launchServiceOrNavigate(
                                        "cs//videocall/confirm",
                                        videoGarantiInfoMobileOutput,
                                        false
                                    )
                                } else {
                                    // Outside working hours, the server's own popup message is
                                    // shown instead of a fixed string.
                                    val dialog = this.showInfoDialog(
                                        this.resources
                                            .getString(R.string.video_garanti_call_popup_title),
                                        videoGarantiInfoMobileOutput.popupMessageFromServer
                                    )

                                    // The warning-image flag is set only if the dialog already has
                                    // an arguments bundle. With null arguments it is skipped.
                                    dialog.arguments?.putBoolean(
                                        "EXTRA_ATTACH_WARNING_IMAGE",
                                        true
                                    )

                                    // Any button closes the dialog and finishes this page without
                                    // calling setResult, unlike finishWithChannel.
                                    dialog.buttonListener = GTDialog.ButtonListener {
                                        dialog.dismiss()
                                        finish()
                                    }
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                    } else {
                        // A failed authentication shows the result's own message if it has one.
                        // Otherwise it shows the generic server error text. In both cases the page
                        // stays open.
                        if (result.message != null) {
                            this.showInfoDialogWithListener(
                                this.resources.getString(R.string.information_popup_title),
                                result.message,
                                { }
                            )
                        } else {
                            this.showInfoDialogWithListener(
                                this.resources.getString(R.string.information_popup_title),
                                this.resources.getString(R.string.server_err),
                                { }
                            )
                        }
                    }
                    return
                }
            }
        } else if (requestCode == 124 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(
                this
            )
        )
            fromBundle()
        else if (requestCode == 1237 && resultCode == RESULT_OK) {
            finishWithChannel()
        }
    }

    /**
     * Returns currentChannel under the "selfServiceChannel" extra with RESULT_OK, so the caller
     * can tell which change flow completed.
     */
    private fun finishWithChannel() {
        val returnIntent = Intent()
        returnIntent.putExtra("selfServiceChannel", currentChannel)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_selfservice_telchange_title)
    }

    override fun onBackPressed() {
        // The base back handling runs first. The pending-navigation check below runs after it.
        super.onBackPressed()
        // closeTransaction is called only when nothing is stored under SUB_MENU_ITEM. Otherwise the
        // stored entry is taken and opened below.
        if (NavigationStore.get("SUB_MENU_ITEM") == null)
            closeTransaction()

        // Removing the entry means it is opened only once. A second back press sees nothing stored
        // and calls closeTransaction.
        val pendingNavigation: PendingNavigation? =
            NavigationStore.remove("SUB_MENU_ITEM") as PendingNavigation?

        if (pendingNavigation != null) {
            with(PageNavigator(WeakReference(this))) {
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target screen
                // forward and drops the screens above it, instead of stacking a new copy.
                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                launchServiceOrNavigate(pendingNavigation.path, null, false)
            }
        }
    }

    /**
     * The header button is handled exactly like the system back button, including the
     * pending-navigation check.
     */
    override fun onHeaderButtonClicked(action: String?) {
        super.onHeaderButtonClicked(action)
        onBackPressed()
    }

    /**
     * Returns a fixed true without looking up any media or URI.
     */
    fun getMediaUri(): Boolean {
        return true
    }

    fun k_(): Boolean {
        return false
    }

    /**
     * Returns a fixed true in every case.
     */
    fun isBrowsable(): Boolean {
        return true
    }
}
