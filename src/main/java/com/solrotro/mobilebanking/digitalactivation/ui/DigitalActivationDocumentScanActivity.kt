/*
 * Runs the combined document-and-liveness scan step of digital activation by overriding hooks of
 * DocumentScanActivity and sending what it captures to two backend services. applySavedData may
 * replace the default flowType, and that value then goes into both the liveness request and the
 * document authentication request. A liveness result goes to the video analysis service, and its
 * score and frame are passed to matchLiveFace. The three captured images go to the document
 * verification service. Its output is returned to the caller as an activity result under
 * "AUTHENTICATION_RESULT", and the page then finishes. Every service error, and an empty liveness
 * response, shows an error dialog that closes the page.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

import android.content.Intent
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.output.ErrorOutput
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationDocumentAuthenticateRequest
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationDocumentScanPageInitializationParameters
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationLivenessMobileInput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity
import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType
import com.solrotro.pfm.output.digitalactivation.DigitalActivationAuthenticationResultMobileOutput
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse
import com.solrotro.pfm.services.digitalactivation.DigitalActivationAnalyzeVideoService
import com.solrotro.pfm.services.digitalactivation.DigitalActivationDocumentAuthenticationService
import java.lang.reflect.Proxy
import o.LivenessErrorPopupListener
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class DigitalActivationDocumentScanActivity:DocumentScanActivity() {

    /**
     * Starts as PAROLA_AL_OCR and is only replaced by applySavedData; both requests built below
     * carry whatever value it holds when they are sent.
     */
    private var flowType = DigitalActivationFlowType.PAROLA_AL_OCR

    override fun applySavedData(bean: BaseOutputBean?, initParameters: BaseOutputBean?) {
        // The bean argument is ignored. A null or differently typed initParameters leaves flowType
        // at its default.
        if(initParameters is DigitalActivationDocumentScanPageInitializationParameters) {
            flowType = initParameters.flowType
        }
    }


    /**
     * The scan type is fixed and does not depend on flowType.
     */
    override fun getScanType(): DocumentScanActivity.ScanType {
        return DocumentScanActivity.ScanType.OCR_AND_LIVENESS
    }

    /**
     * livenessResults may be null; it is forwarded unchanged inside the input, together with the
     * current flowType.
     */
    override fun onLivenessResult(livenessResults: String?) {
        val input = DigitalActivationLivenessMobileInput(flowType)
        input.livenessResults = livenessResults
        // The service is a dynamic proxy over the interface, with a handler from
        // ServiceInvocationHandler(this) bound to this activity. The cast holds because the proxy
        // implements exactly that interface.
        val service = Proxy.newProxyInstance(DigitalActivationAnalyzeVideoService::class.java.classLoader,
                arrayOf<Class<*>>(DigitalActivationAnalyzeVideoService::class.java),
                ServiceInvocationHandler(this)) as DigitalActivationAnalyzeVideoService
        service.analyzeVideo(input).send(object : ServiceResponseCallback() {
            override fun `onResponse`(response: Any?) {
                // The nullable cast lets null through to the else branch, while a response of any
                // other type throws ClassCastException.
                val output:DigitalActivationLivenessResponse? = response as DigitalActivationLivenessResponse?
                if(output != null) {
                    // isScoreValid and capturedFrame are handed to the base class's matchLiveFace,
                    // which decides what happens next.
                    this@DigitalActivationDocumentScanActivity.matchLiveFace(output.isScoreValid, output.capturedFrame)
                } else {
                    // The error dialog receives a null ErrorOutput here because the service
                    // returned no body.
                    this@DigitalActivationDocumentScanActivity.showErrorDialog(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, LivenessErrorPopupListener(this@DigitalActivationDocumentScanActivity))
                }
            }

            override fun onError(errorOutput: ErrorOutput) {
                this@DigitalActivationDocumentScanActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, LivenessErrorPopupListener(this@DigitalActivationDocumentScanActivity))
            }

        })
    }

    /**
     * Returns the same fixed value on every call.
     */
    override fun getLivenessParameter(): String? {
        return "cs//digitalactivation/ocrliveness"
    }


    override fun submitAuthentication(request: DocumentAuthenticationRequest) {
        // Only the back, front and selfie images are copied from the base request; any other
        // fields it holds are not sent.
        val authenticateRequest = DigitalActivationDocumentAuthenticateRequest(flowType)
        authenticateRequest.backImage = request.backImage
        authenticateRequest.frontImage = request.frontImage
        authenticateRequest.selfie = request.selfie

        val service = Proxy.newProxyInstance(DigitalActivationDocumentAuthenticationService::class.java.classLoader,
                arrayOf<Class<*>>(DigitalActivationDocumentAuthenticationService::class.java),
                ServiceInvocationHandler(this)) as DigitalActivationDocumentAuthenticationService
        service.verifyDocumentsAndBiometrics(authenticateRequest).send(object: ServiceResponseCallback() {
            override fun `onResponse`(response: Any?) {
                // A null response is kept as null, so the caller may receive RESULT_OK with a null
                // extra.
                val output = response as DigitalActivationAuthenticationResultMobileOutput?
                val intent = Intent()
                // DigitalActivationInformationActivity reads this same key in onActivityResult
                // under request code 2007.
                intent.putExtra("AUTHENTICATION_RESULT", output as Parcelable?)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onError(errorOutput: ErrorOutput) {
                // On failure no result is set, so the caller sees only what the error dialog's
                // close behaviour produces.
                this@DigitalActivationDocumentScanActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, LivenessErrorPopupListener(this@DigitalActivationDocumentScanActivity))
            }

        })
    }

}
