/*
 * Adds the digital activation service calls to the document NFC read screen. A captured liveness
 * image goes to doFaceLivenessCheck, and the response is handed to LivenessResultRunnable on the
 * UI thread. verifyNfcData separately sends the activity's passive authentication request to
 * verifyDataGroups, and VerifyDataGroupsCallback decides the outcome. Each call builds a dynamic
 * proxy of the service interface, whose invocations ServiceInvocationHandler handles for the given
 * activity. A service error in either call shows an error dialog with the CLOSE_PAGE close type.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

import android.app.Activity
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.biometricvalidation.nfc.DocumentNfcReadActivity
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse
import com.solrotro.pfm.output.digitalactivation.NFCAuthenticationMobileOutput
import com.solrotro.pfm.services.digitalactivation.DigitalActivationNfcScanningService
import o.LivenessErrorPopupListener
import o.LivenessResultRunnable
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import java.lang.reflect.Proxy

class DigitalActivationNfcReadActivity : DocumentNfcReadActivity() {

    override fun getTopInfoResId(): Int? = R.string.digital_activation_nfc_read_information

    override fun onLivenessImageCaptured(image: String) {
        // Service calls go through a dynamic proxy bound to this activity
        (Proxy.newProxyInstance(
            DigitalActivationNfcScanningService::class.java.classLoader,
            arrayOf<Class<*>>(DigitalActivationNfcScanningService::class.java),
            ServiceInvocationHandler(this)
        ) as DigitalActivationNfcScanningService)
            .doFaceLivenessCheck(LivenessMobileInput(image))
            .send(object : ServiceResponseCallback() {
                override fun `onResponse`(responseValue: Any?) {
                    // The cast is to a nullable type, so a null response reaches the runnable as
                    // null, while a non-null value of another type throws ClassCastException.
                    runOnUiThread(LivenessResultRunnable(responseValue as DigitalActivationLivenessResponse?, this@DigitalActivationNfcReadActivity))
                }

                override fun onError(errorOutput: ErrorOutput) {
                    showErrorDialog(
                        errorOutput,
                        BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
                        LivenessErrorPopupListener(this@DigitalActivationNfcReadActivity)
                    )
                }
            })
    }

    companion object {
        @JvmStatic
        fun verifyNfcData(activity: DigitalActivationNfcReadActivity) {
            (Proxy.newProxyInstance(
                DigitalActivationNfcScanningService::class.java.classLoader,
                arrayOf<Class<*>>(DigitalActivationNfcScanningService::class.java),
                ServiceInvocationHandler(activity)
            ) as DigitalActivationNfcScanningService)
                .verifyDataGroups(activity.passiveAuthenticationRequest)
                .send(
                    VerifyDataGroupsCallback(
                        activity
                    )
                )
        }
    }

    /**
     * Outcomes: a null response restarts liveness; authenticationOk sets RESULT_OK and finishes; a
     * failure with a message shows that message; a failure without one restarts liveness.
     */
    class VerifyDataGroupsCallback(private val activity: DigitalActivationNfcReadActivity) :
        ServiceResponseCallback() {

        override fun `onResponse`(responseValue: Any?) {
            val response = responseValue as NFCAuthenticationMobileOutput?

            if (response != null) {

                if (response.authenticationOk) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    if (response.message != null) {
                        activity.resources.getString(R.string.error_popup_title)
                        val description = response.message
                        val errorOutput = ErrorOutput()
                        // The server message becomes the dialog text through the exception info.
                        errorOutput.setExceptionInfo(description)
                        // DISMISS keeps the user on this page after the dialog closes, unlike the
                        // CLOSE_PAGE used for service errors.
                        activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                    } else {
                        activity.restartLiveness("verifyDataGroups response message null")
                    }
                }
            } else {
                activity.restartLiveness("verifyDataGroups response null")
            }
        }

        override fun onError(errorOutput: ErrorOutput) {
            activity.showErrorDialog(
                errorOutput,
                BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
                LivenessErrorPopupListener(activity)
            )
        }

    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_get_password)
    }

    override fun getBottomInfoResId(): Int? {
        // Null means no bottom info text resource is supplied.
        return null
    }

    fun isNavigable(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "cs//digitalactivation/nfcliveness"
    }
}
