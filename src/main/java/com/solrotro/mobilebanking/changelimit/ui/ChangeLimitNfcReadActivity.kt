/*
 * Checks a user's identity for a limit change after a document chip has been read. It sends a
 * captured liveness image and the chip's passive-authentication data to ChangeLimitNfcService,
 * then turns each reply into the next screen or dialog. Page setup arrives through applySavedData
 * and is kept in parameters, which createContentView and the confirm-page launch both read, so it
 * must be stored before either runs. The companion functions take the activity as an argument and
 * are marked @JvmStatic, so Java code can call them as static methods.
 */
package com.solrotro.mobilebanking.changelimit.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsLivenessMobileOutput
import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsNFCAuthenticationMobileOutput
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitConfirmPageInitialization
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitNfcPageInitialization
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.biometricvalidation.nfc.DocumentNfcReadActivity
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import com.solrotro.pfm.services.changelimit.ChangeLimitNfcService

import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import app.core.AccountDetailNavigator
import app.core.LogVideoCallLinkService
import app.core.SessionManager
import app.core.VideoGarantiInfoService
import o.LivenessErrorPopupListener
import o.ChangeLimitLivenessResultRunnable
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

/**
 * Extends the document NFC read screen, supplying the change-limit title, page name, information
 * text and the service calls for the liveness and chip checks.
 */
class ChangeLimitNfcReadActivity : DocumentNfcReadActivity() {
    /**
     * Set only in applySavedData(); createContentView() and getPageInitialization() throw
     * UninitializedPropertyAccessException if applySavedData() has not supplied a
     * ChangeLimitNfcPageInitialization first.
     */
    private lateinit var parameters: ChangeLimitNfcPageInitialization

    /**
     * Runs the base applySavedData first, then keeps the page setup only when the second bean is a
     * ChangeLimitNfcPageInitialization; any other type leaves parameters unset.
     */
    override fun applySavedData(bean: BaseOutputBean?, bean2: BaseOutputBean?) {
        super.applySavedData(bean, bean2)
        if (bean2 is ChangeLimitNfcPageInitialization) {
            parameters = bean2
        }
    }

    /**
     * Keeps the base view unchanged and only replaces its header title with the title from the
     * page setup.
     */
    override fun createContentView(): View {
        val playable = super.createContentView()
        // Depends on applySavedData() having run, since parameters is lateinit.
        setHeaderTitle(parameters.title)
        return playable
    }

    /**
     * Sends the captured image to doFaceLivenessCheck; the reply is not read here but handed to
     * ChangeLimitLivenessResultRunnable.
     */
    override fun onLivenessImageCaptured(image: String) {
        // Builds a ChangeLimitNfcService implementation at runtime, so each interface call goes to
        // a ServiceInvocationHandler created with this activity; a new proxy is made for every
        // capture.
        val service = Proxy.newProxyInstance(
            ChangeLimitNfcService::class.java.classLoader,
            arrayOf<Class<*>>(ChangeLimitNfcService::class.java),
            ServiceInvocationHandler(this)
        ) as ChangeLimitNfcService

        service.doFaceLivenessCheck(LivenessMobileInput(image)).send(object :
            ServiceResponseCallback() {
            // The reply is cast to a nullable ChangeLimitsLivenessMobileOutput, so a null reply
            // reaches the runnable as null, while a reply of another type throws
            // ClassCastException. runOnUiThread makes the runnable run on the main thread,
            // whichever thread delivers the reply.
            override fun `onResponse`(response: Any?) {
                runOnUiThread(
                    ChangeLimitLivenessResultRunnable(
                        response as ChangeLimitsLivenessMobileOutput?,
                        this@ChangeLimitNfcReadActivity
                    )
                )
            }

            // Liveness service errors use CLOSE_PAGE, unlike the DISMISS used for chip
            // verification errors, and the popup's buttons go to LivenessErrorPopupListener.
            override fun onError(output: ErrorOutput) {
                this@ChangeLimitNfcReadActivity.showErrorDialog(
                    output,
                    BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
                    LivenessErrorPopupListener(this@ChangeLimitNfcReadActivity)
                )
            }
        })
    }

    /**
     * After the base handling, request code 139 ends this screen with RESULT_OK, whatever
     * resultCode and data came back; any other code leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 139) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getPageName(): String {
        return "cs//profile/loginandsecuritysettings/changelimit/nfcliveness"
    }

    /**
     * Returning null here, while getTopInfoResId returns a string resource, gives the screen a top
     * information text and no bottom one.
     */
    override fun getBottomInfoResId(): Int? {
        return null
    }

    override fun getTopInfoResId(): Int? {
        return R.string.digital_activation_nfc_read_information
    }

    fun isBrowsable(): Boolean {
        return false
    }

    companion object {
        /**
         * Passes the message to restartLiveness rather than showing it. verifyNfcData uses this
         * when the reply is null, or when it has no true flag and no message.
         */
        @JvmStatic
        fun reportError(
            activity: ChangeLimitNfcReadActivity,
            str: String?
        ) {
            activity.restartLiveness(str)
        }

        /**
         * Gives companion code access to the private parameters; it throws if applySavedData never
         * stored a page setup.
         */
        @JvmStatic
        fun getPageInitialization(
            activity: ChangeLimitNfcReadActivity
        ): ChangeLimitNfcPageInitialization {
            return activity.parameters
        }

        @JvmStatic
        fun isVideoGarantiAllowed(): Boolean {
            // Short-circuits: when the first check is true, the configuration from SessionManager.getInstance() is
            // never read.
            return !SessionManager.isSessionEmpty() &&
                SessionManager.getInstance().currentUserInfo.videoGarantiActive
        }

        @JvmStatic
        fun finishActivity(activity: ChangeLimitNfcReadActivity) {
            activity.finish()
        }

        @JvmStatic
        fun dismissDialog(dialog: GTDialog) {
            dialog.dismiss()
        }

        @JvmStatic
        fun noOp() {
        }

        /**
         * Single-button error dialog for a reached daily wrong-chip limit when a video call is not
         * allowed. Its button goes to LivenessErrorPopupListener, the same listener used for
         * liveness service errors.
         */
        @JvmStatic
        fun showExceedDialog(changeLimitNfcReadActivity: ChangeLimitNfcReadActivity) {
            GTDialog.newInstance(
                changeLimitNfcReadActivity.getResources().getString(R.string.information_text),
                changeLimitNfcReadActivity.getResources().getString(R.string.change_limit_nfc_exceed),
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.ERROR_DIALOG
            ).apply {
                buttonListener = LivenessErrorPopupListener(changeLimitNfcReadActivity)

                changeLimitNfcReadActivity.let {
                    show(it.supportFragmentManager, "ChangeLimitNfcReadActivity")
                }
            }
        }

        /**
         * Offers a video call in place of the plain limit error. The two vertical buttons are
         * labelled with the video call popup title and the abort text.
         */
        @JvmStatic
        fun showVideoCallDialog(changeLimitNfcReadActivity: ChangeLimitNfcReadActivity) {
            GTDialog.newInstanceWithButtons(
                changeLimitNfcReadActivity.getResources().getString(R.string.information_text),
                changeLimitNfcReadActivity.getResources().getString(R.string.change_limit_nfc_exceed_video_call),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                changeLimitNfcReadActivity.getResources().getString(R.string.video_garanti_call_popup_title),
                changeLimitNfcReadActivity.getResources().getString(R.string.abort)
            ).apply {
                buttonListener = GTDialog.ButtonListener { i ->
                    // -1 is the positive button: start the video call flow, otherwise close the page
                    if (i == -1) {
                        // The positive button first asks VideoGarantiInfoService for the call
                        // details, with null input; the callback then decides what happens based
                        // on workingHour.
                        AccountDetailNavigator(WeakReference(changeLimitNfcReadActivity)).launch(
                            null,
                            VideoGarantiInfoService(),
                            { bean ->
                                val output = bean as VideoGarantiInfoMobileOutput
                                // Within working hours, the call log request is sent with an empty
                                // success handler. Navigation to the video call confirm page
                                // starts right after it rather than from its callback, so
                                // navigation does not wait for the log result.
                                if (output.workingHour) {
                                    val launcher = ServiceLauncher(WeakReference(changeLimitNfcReadActivity))
                                    val input = LogVideoCallLinkMobileInput()
                                    input.transactionType = 7
                                    launcher.launch(
                                        input,
                                        LogVideoCallLinkService(),
                                        { },
                                        null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                    )
                                    AccountDetailNavigator(WeakReference(changeLimitNfcReadActivity))
                                        .launchServiceOrNavigate("cs//videocall/confirm", output, false)
                                } else {
                                    // Outside working hours, the server's popup message is shown
                                    // in an info dialog. Its button only dismisses that dialog,
                                    // leaving this screen open.
                                    val infoDialog = changeLimitNfcReadActivity.showInfoDialog(
                                        changeLimitNfcReadActivity.getResources()
                                            .getString(R.string.video_garanti_call_popup_title),
                                        output.popupMessageFromServer
                                    )
                                    // If the dialog has no arguments bundle, the warning-image
                                    // flag is skipped without error.
                                    infoDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                                    infoDialog.buttonListener = GTDialog.ButtonListener { dismissDialog(infoDialog) }
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                    } else {
                        // Any other button closes the screen without setting a result, unlike the
                        // request code 139 path.
                        changeLimitNfcReadActivity.finish()
                    }
                }

                changeLimitNfcReadActivity.let {
                    show(it.supportFragmentManager, "ChangeLimitNfcReadActivity")
                }
            }
        }

        @JvmStatic
        fun verifyNfcData(activity: ChangeLimitNfcReadActivity) {
            val service = Proxy.newProxyInstance(
                ChangeLimitNfcService::class.java.classLoader,
                arrayOf<Class<*>>(ChangeLimitNfcService::class.java),
                ServiceInvocationHandler(activity)
            ) as ChangeLimitNfcService

            // Sends the activity's passiveAuthenticationRequest through a new proxy built in the
            // same way as in onLivenessImageCaptured.
            service.verifyDataGroups(activity.passiveAuthenticationRequest).send(object :
                ServiceResponseCallback() {
                override fun `onResponse`(
                    response: Any?
                ) {
                    // A null reply skips the when block and goes to the ?: branch, which restarts
                    // liveness with its own message.
                    val typedResponse = response as ChangeLimitsNFCAuthenticationMobileOutput?

                    typedResponse?.let {
                        // Branch order decides the outcome: the limit flag is checked before
                        // authenticationOk, so a reply with both set to true still shows a limit
                        // dialog. Flags are compared with == true, so null counts as false.
                        // Example: dailyMaxWrongNfcFlag null, authenticationOk false, message "x"
                        // leads to the message branch.
                        when {
                            typedResponse.dailyMaxWrongNfcFlag == true -> {
                                if (isVideoGarantiAllowed()) {
                                    showVideoCallDialog(activity)
                                } else {
                                    showExceedDialog(activity)
                                }
                            }
                            typedResponse.authenticationOk == true -> {
                                // Opens the confirm page with the authentication reply and a new
                                // confirm setup built from this page's title and limitTypeCode;
                                // this screen is not finished here.
                                AccountDetailNavigator(WeakReference(activity)).launchConfirmPage(
                                    "cs//profile/loginandsecuritysettings/changelimit/confirm",
                                    null,
                                    null,
                                    typedResponse,
                                    ChangeLimitConfirmPageInitialization(
                                        getPageInitialization(activity).title,
                                        getPageInitialization(activity).limitTypeCode
                                    ),
                                    null,
                                    false
                                )
                            }
                            typedResponse.message != null -> {
                                // Wraps the server message in an ErrorOutput so it uses the
                                // standard error popup; DISMISS keeps the user on this screen.
                                val errorOutput = ErrorOutput()

                                errorOutput.setExceptionInfo(typedResponse.message)

                                activity.showErrorDialog(
                                    errorOutput,
                                    BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
                                    null
                                )
                            }
                            else -> {
                                // A reply with neither flag true and no message restarts liveness
                                // instead of showing an error.
                                reportError(activity, "verifyDataGroups response message null")
                            }
                        }
                    } ?: reportError(activity, "verifyDataGroups response null")
                }

                // Errors from the chip verification call show the popup with DISMISS and no
                // listener, leaving this screen open.
                override fun onError(errorOutput: ErrorOutput) {
                    activity.showErrorDialog(
                        errorOutput,
                        BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS,
                        null
                    )
                }
            })
        }
    }
}
