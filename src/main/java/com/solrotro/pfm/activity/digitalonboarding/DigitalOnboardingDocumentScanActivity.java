/*
 * Runs the onboarding version of the document scan screen by filling in the hooks of
 * DocumentScanActivity: it sends liveness video, OCR images and authentication requests to
 * onboarding services and turns each reply into a numbered activity result before finishing. The
 * scan type arrives through applySavedData as a DigitalOnboardingDocumentScanArgs, and it must be
 * stored before getScanType is read. Each service call builds a dynamic proxy over its service
 * interface, with a ServiceInvocationHandler bound to this activity, and then hands an anonymous
 * callback to send. Error replies show a dialog set to close the page. Encoded document images
 * reach later steps through SessionStore.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity;
import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest;
import com.solrotro.pfm.input.biometricvalidation.DocumentImage;
import com.solrotro.pfm.input.biometricvalidation.DocumentOcrRequest;
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingAuthenticationResultMobileOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingNfcSessionMobileOutput;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingAnalyzeVideoService;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingDocumentAuthenticationService;
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingOcrNfcService;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import app.core.SessionStore;
import com.solrotro.android.utils.GBLogger;
import o.LivenessErrorPopupListener;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class DigitalOnboardingDocumentScanActivity extends DocumentScanActivity {
    /**
     * Set only by applySavedData and null until then, so getScanType throws a NullPointerException
     * if it is called first.
     */
    private DigitalOnboardingDocumentScanArgs scanArgs;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The cast expects the first bean to be a DigitalOnboardingDocumentScanArgs, and any other
        // type throws ClassCastException; the second bean is ignored.
        this.scanArgs = (DigitalOnboardingDocumentScanArgs) baseOutputBean;
    }

    @Override
    public final ScanType getScanType() {
        return this.scanArgs.getScanType();
    }

    /**
     * Wraps the liveness string in a LivenessMobileInput and sends it to the video analysis
     * service. A reply's score validity and captured frame are passed to the inherited
     * matchLiveFace.
     */
    @Override
    public final void onLivenessResult(String str) {
        ((DigitalOnboardingAnalyzeVideoService) Proxy.newProxyInstance(DigitalOnboardingAnalyzeVideoService.class.getClassLoader(), new Class[]{DigitalOnboardingAnalyzeVideoService.class}, new ServiceInvocationHandler(this))).analyzeVideo(new LivenessMobileInput(str)).send(new ServiceResponseCallback() {
            @Override
            public final void onResponse(Object obj) {
                DigitalOnboardingLivenessResponseMobileOutput digitalOnboardingLivenessResponseMobileOutput = (DigitalOnboardingLivenessResponseMobileOutput) obj;
                DigitalOnboardingDocumentScanActivity.this.matchLiveFace(digitalOnboardingLivenessResponseMobileOutput.isScoreValid(), digitalOnboardingLivenessResponseMobileOutput.capturedFrame);
            }

            @Override
            public final void onError(ErrorOutput errorOutput) {
                DigitalOnboardingDocumentScanActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, new LivenessErrorPopupListener(DigitalOnboardingDocumentScanActivity.this));
            }
        });
    }

    /**
     * Sends the authentication request, and the reply is resolved in one of four ways. A null
     * reply does nothing. A failed check shows the server message, or a generic server error when
     * the message is null, unless the activity is already finishing. A passed check returns result
     * 202 with the reply under AUTHENTICATION_RESULT.
     */
    @Override
    public final void submitAuthentication(DocumentAuthenticationRequest documentAuthenticationRequest) {
        ((DigitalOnboardingDocumentAuthenticationService) Proxy.newProxyInstance(DigitalOnboardingDocumentAuthenticationService.class.getClassLoader(), new Class[]{DigitalOnboardingDocumentAuthenticationService.class}, new ServiceInvocationHandler(this))).verifyDocumentsAndBiometrics(documentAuthenticationRequest).send(new ServiceResponseCallback() {
            @Override
            public final void onResponse(Object obj) {
                DigitalOnboardingAuthenticationResultMobileOutput digitalOnboardingAuthenticationResultMobileOutput = (DigitalOnboardingAuthenticationResultMobileOutput) obj;
                // The intent is filled before the null check, but it is used only on the success
                // path.
                Intent intent = new Intent();
                intent.putExtra("AUTHENTICATION_RESULT", digitalOnboardingAuthenticationResultMobileOutput);
                if (digitalOnboardingAuthenticationResultMobileOutput != null) {
                    if (!digitalOnboardingAuthenticationResultMobileOutput.authenticationOk) {
                        // No dialog is shown on a finishing activity, so in that case the method
                        // returns without setting a result.
                        if (!DigitalOnboardingDocumentScanActivity.this.isFinishing()) {
                            if (digitalOnboardingAuthenticationResultMobileOutput.message != null) {
                                DigitalOnboardingDocumentScanActivity.this.showInfoDialogWithListener(getString(R.string.information_popup_title), digitalOnboardingAuthenticationResultMobileOutput.message, new LivenessErrorPopupListener(DigitalOnboardingDocumentScanActivity.this));
                                return;
                            } else {
                                DigitalOnboardingDocumentScanActivity.this.showInfoDialogWithListener(getString(R.string.information_popup_title), getString(R.string.server_err), new LivenessErrorPopupListener(DigitalOnboardingDocumentScanActivity.this));
                                GBLogger.error("DigitalOnboardingDocumentScanActivity", "Unexpected error on authentication - Digital Onboarding");
                                return;
                            }
                        }
                        return;
                    }
                    DigitalOnboardingDocumentScanActivity.this.setResult(202, intent);
                    DigitalOnboardingDocumentScanActivity.this.finish();
                }
            }

            @Override
            public final void onError(ErrorOutput errorOutput) {
                DigitalOnboardingDocumentScanActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, new LivenessErrorPopupListener(DigitalOnboardingDocumentScanActivity.this));
            }
        });
    }

    /**
     * Submits the document images for OCR. When authenticationOk is true, the images are stored
     * and the method returns 203 for the NFC info page. Otherwise a screenCode that matches
     * openPopUpForOcrWithNfcOrCourier, ignoring case, returns 209. Anything else, including a null
     * screenCode, shows the reply's errorMessage in an error dialog.
     */
    @Override
    public final void onOcrRequest(DocumentOcrRequest documentOcrRequest) {
        ((DigitalOnboardingOcrNfcService) Proxy.newProxyInstance(DigitalOnboardingOcrNfcService.class.getClassLoader(), new Class[]{DigitalOnboardingOcrNfcService.class}, new ServiceInvocationHandler(this))).submitDocumentImagesForOcr(documentOcrRequest).send(new ServiceResponseCallback() {
            @Override
            public final void onResponse(Object obj) {
                DigitalOnboardingNfcSessionMobileOutput digitalOnboardingNfcSessionMobileOutput = (DigitalOnboardingNfcSessionMobileOutput) obj;
                if (digitalOnboardingNfcSessionMobileOutput.authenticationOk) {
                    // The images set on the request are kept in the session for later steps.
                    if (documentOcrRequest.frontImage != null) {
                        // A null side is not written, so nothing here overwrites an earlier
                        // session value under that key.
                        SessionStore.put("RESULT_DOCUMENT_FRONT_IMAGE", documentOcrRequest.frontImage.getImage());
                    }
                    if (documentOcrRequest.backImage != null) {
                        SessionStore.put("RESULT_DOCUMENT_BACK_IMAGE", documentOcrRequest.backImage.getImage());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_REDIRECT_TO_NFC_INFO_PAGE", digitalOnboardingNfcSessionMobileOutput);
                    DigitalOnboardingDocumentScanActivity.this.setResult(203, intent);
                    DigitalOnboardingDocumentScanActivity.this.finish();
                } else if ("openPopUpForOcrWithNfcOrCourier".equalsIgnoreCase(digitalOnboardingNfcSessionMobileOutput.screenCode)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("RESULT_REDIRECT_TO_OCR_WITH_NFC_TO_COUREIR_POP_UP", digitalOnboardingNfcSessionMobileOutput);
                    DigitalOnboardingDocumentScanActivity.this.setResult(209, intent2);
                    DigitalOnboardingDocumentScanActivity.this.finish();
                } else {
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(digitalOnboardingNfcSessionMobileOutput.errorMessage);
                    // This is the only error path in the class whose dialog gets no listener.
                    DigitalOnboardingDocumentScanActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                }
            }

            @Override
            public final void onError(ErrorOutput errorOutput) {
                DigitalOnboardingDocumentScanActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, new LivenessErrorPopupListener(DigitalOnboardingDocumentScanActivity.this));
            }
        });
    }

    /**
     * Reacts only to request code 2014. A result code of -1 (Activity.RESULT_OK) is passed on as
     * 201 with the same intent. Any other result code on that request still finishes the screen
     * without setting a result here.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 2014) {
            return;
        }
        if (-1 == i2) {
            setResult(201, intent);
        }
        finish();
    }

    /**
     * Encodes the captured front and rear bitmaps, returns 204 so the caller moves to the selfie
     * info page, and saves the encoded images to SessionStore. The DocumentOcrRequest is not
     * passed to any service in this method and only holds the encoded images.
     */
    @Override
    public final void startLivenessCapture() {
        DocumentOcrRequest documentOcrRequest = new DocumentOcrRequest();
        // If compressing or closing a stream throws, the exception is logged and the flow still
        // returns 204; any side not yet encoded is then missing from the session.
        try {
            // Both sides are sent as JPEG at quality 70, Base64 encoded
            byte[] frontImageBytes = null;
            // A null bitmap leaves its byte array null, so that side is skipped when the request
            // is filled below.
            if (this.frontBitmap != null) {
                ByteArrayOutputStream frontImageStream = new ByteArrayOutputStream();
                this.frontBitmap.compress(Bitmap.CompressFormat.JPEG, 70, frontImageStream);
                frontImageBytes = frontImageStream.toByteArray();
                frontImageStream.close();
            }
            byte[] backImageBytes = null;
            if (this.rearBitmap != null) {
                ByteArrayOutputStream backImageStream = new ByteArrayOutputStream();
                this.rearBitmap.compress(Bitmap.CompressFormat.JPEG, 70, backImageStream);
                backImageBytes = backImageStream.toByteArray();
                backImageStream.close();
            }
            if (frontImageBytes != null) {
                DocumentImage documentImage = new DocumentImage();
                documentImage.setImage(Base64.encodeToString(frontImageBytes, 0));
                documentOcrRequest.frontImage = documentImage;
            }
            if (backImageBytes != null) {
                DocumentImage documentImage2 = new DocumentImage();
                documentImage2.setImage(Base64.encodeToString(backImageBytes, 0));
                documentOcrRequest.backImage = documentImage2;
            }
        } catch (Exception e) {
            GBLogger.error("DigitalOnboardingDocumentScanActivity", "Document Scan not successful: ".concat(String.valueOf(e.getMessage())));
        }
        // finish() only marks the activity to close, so the session writes after it still run in
        // this call.
        Intent intent = new Intent();
        intent.putExtra("RESULT_REDIRECT_TO_SELFIE_INFO_PAGE", true);
        setResult(204, intent);
        finish();
        if (documentOcrRequest.frontImage != null) {
            SessionStore.put("RESULT_DOCUMENT_FRONT_IMAGE", documentOcrRequest.frontImage.getImage());
        }
        if (documentOcrRequest.backImage != null) {
            SessionStore.put("RESULT_DOCUMENT_BACK_IMAGE", documentOcrRequest.backImage.getImage());
        }
    }

    /**
     * Back navigation reports a cancellation as result 205, with RESULT_OCR_CANCELLED set to true.
     */
    @Override
    public final void onBackSelected() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_OCR_CANCELLED", true);
        setResult(205, intent);
        finish();
    }

    @Override
    public final String getLivenessParameter() {
        return "cs//digitalonboarding/liveness";
    }

    /**
     * Parcelable argument bean that carries the scan type into the activity. The type travels as
     * its enum ordinal, so the writing and reading sides must share the same ScanType order.
     */
    public static class DigitalOnboardingDocumentScanArgs extends BaseOutputBean implements Parcelable {
        public static final Parcelable.Creator<DigitalOnboardingDocumentScanArgs> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new DigitalOnboardingDocumentScanArgs(parcel);
            }

            @Override
            public final Object[] newArray(int i) {
                return new DigitalOnboardingDocumentScanArgs[i];
            }
        };
        private ScanType scanType;

        @Override
        public int describeContents() {
            return 0;
        }

        protected DigitalOnboardingDocumentScanArgs(Parcel parcel) {
            // Maps the stored ordinal back through values(): an int of 1 becomes the second
            // ScanType constant, and an out-of-range int throws ArrayIndexOutOfBoundsException.
            this.scanType = ScanType.values()[parcel.readInt()];
        }

        public DigitalOnboardingDocumentScanArgs(ScanType scanType) {
            this.scanType = scanType;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A null scanType throws NullPointerException here.
            parcel.writeInt(this.scanType.ordinal());
        }

        public ScanType getScanType() {
            return this.scanType;
        }

        public void setScanType(ScanType scanType) {
            this.scanType = scanType;
        }
    }
}
