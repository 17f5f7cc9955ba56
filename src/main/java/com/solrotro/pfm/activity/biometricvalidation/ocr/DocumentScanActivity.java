/*
 * Drives a two-sided identity document scan with a scanner component and turns the captured images
 * into request objects for subclasses to send. onLayoutReady configures and starts the scanner
 * and, if needed, starts loading the liveness component in the background for a later selfie step.
 * The completion callback stores the front and rear bitmaps, then either starts liveness capture
 * or posts OcrSubmitRunnable after a delay. The liveness result returns through onActivityResult
 * and the static LivenessComponentActivity.livenessResult. matchLiveFace then bundles the document
 * images and the selfie into a DocumentAuthenticationRequest. Subclasses supply the scan type and
 * override the empty hooks.
 */
package com.solrotro.pfm.activity.biometricvalidation.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.belvaza.documentcapture.ext.CaptureOptions;
import com.belvaza.documentcapture.ext.DocumentScanCompletion;
import com.belvaza.documentcapture.ext.DocumentScanComponentApi;
import com.belvaza.documentcapture.ext.DocumentScannerResults;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;
import com.solrotro.pfm.input.biometricvalidation.DocumentAuthenticationRequest;
import com.solrotro.pfm.input.biometricvalidation.DocumentImage;
import com.solrotro.pfm.input.biometricvalidation.DocumentOcrRequest;
import com.solrotro.pfm.input.biometricvalidation.FacialImage;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import com.solrotro.android.utils.GBLogger;
import common.LivenessComponentHolder;
import common.LivenessComponentTask;
import common.OcrSubmitRunnable;
import common.ScanFailureRunnable;
import common.ScannerInitListener;

public abstract class DocumentScanActivity extends BaseActivity {
    /**
     * Set only by a successful scan callback. A null side is left out of every request built from
     * these bitmaps.
     */
    protected Bitmap frontBitmap;
    protected Bitmap rearBitmap;
    /**
     * All handling is moved onto the UI thread through runOnUiThread, since it touches dialogs,
     * handlers and the activity lifecycle.
     */
    public DocumentScanCompletion documentScanCompletion = new DocumentScanCompletion() {
        @Override
        public final void onCompleted(DocumentScannerResults documentScannerResults, String str) {
            DocumentScanActivity.this.runOnUiThread(() -> {
                DocumentScanActivity.this.dismissProgressDialog();
                // A non-null str means the scan did not succeed. The string "Back" calls
                // onBackSelected and closes the activity; any other value goes to
                // ScanFailureRunnable after 1000 ms.
                if (str != null) {
                    if (str.equals("Back")) {
                        DocumentScanActivity.this.onBackSelected();
                        DocumentScanActivity.this.finish();
                        return;
                    }
                    new Handler().postDelayed(new ScanFailureRunnable(DocumentScanActivity.this, str), 1000);
                    return;
                }
                DocumentScanActivity.this.frontBitmap = documentScannerResults.getFrontImage();
                DocumentScanActivity.this.rearBitmap = documentScannerResults.getRearImage();
                // A 300 ms vibration marks a successful capture, and it is skipped when the
                // service is unavailable.
                Vibrator vibrator = (Vibrator) DocumentScanActivity.this.getSystemService("vibrator");
                if (vibrator != null) {
                    vibrator.vibrate(300);
                }
                if (DocumentScanActivity.this.getScanType() == ScanType.OCR_AND_LIVENESS) {
                    DocumentScanActivity.this.startLivenessCapture();
                } else {
                    new Handler().postDelayed(new OcrSubmitRunnable(DocumentScanActivity.this), 1000);
                }
            });
        }
    };

    public enum ScanType {
        OCR_AND_LIVENESS,
        ONLY_OCR
    }

    protected abstract ScanType getScanType();

    /**
     * Static so a runnable that holds only the activity can trigger it. Each present bitmap is
     * compressed to JPEG at quality 70 and Base64-encoded into its own DocumentImage. A missing
     * side leaves that field unset, so with neither side the request is passed on empty. Any
     * exception, including one from onOcrRequest, becomes a failure dialog.
     */
    public static void submitOcr(DocumentScanActivity documentScanActivity) {
        try {
            byte[] rearBytes = null;
            byte[] frontBytes;
            if (documentScanActivity.frontBitmap != null) {
                ByteArrayOutputStream frontStream = new ByteArrayOutputStream();
                documentScanActivity.frontBitmap.compress(Bitmap.CompressFormat.JPEG, 70, frontStream);
                frontBytes = frontStream.toByteArray();
                frontStream.close();
            } else {
                frontBytes = null;
            }
            if (documentScanActivity.rearBitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                documentScanActivity.rearBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                rearBytes = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
            }
            DocumentOcrRequest documentOcrRequest = new DocumentOcrRequest();
            if (frontBytes != null) {
                DocumentImage documentImage = new DocumentImage();
                documentImage.setImage(Base64.encodeToString(frontBytes, 0));
                documentOcrRequest.frontImage = documentImage;
            }
            if (rearBytes != null) {
                DocumentImage documentImage2 = new DocumentImage();
                documentImage2.setImage(Base64.encodeToString(rearBytes, 0));
                documentOcrRequest.backImage = documentImage2;
            }
            documentScanActivity.onOcrRequest(documentOcrRequest);
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder("Document Scan not successful: ");
            stringBuilder.append(e.getMessage());
            documentScanActivity.showFailure(stringBuilder.toString());
        }
    }

    @Override
    public final int getBackgroundColor() {
        return R.color.black;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public boolean requiresSession() {
        return false;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.onBundleReady(bundle);
        }
        this.appBarVisible = false;
    }

    @Override
    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_document_scan, null);
        getWindow().addFlags(1024);
        return viewGroup;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        getWindow().addFlags(128);
        // init returns the API object used for all the settings below, and every setting is made
        // before initializeScanner is called.
        DocumentScanComponentApi init = DocumentScanComponentApi.getInstance().init(this);
        // Dual-page capture asks for both sides, which is why the completion callback reads a
        // front and a rear image.
        init.setCaptureImageOption(CaptureOptions.DUAL_PAGE);
        init.setBoundaryFrameWhileDetecting(R.drawable.ocr_while_detection);
        init.setBoundaryFrameOnDetection(R.drawable.ocr_on_detection);
        init.setBoundaryFrameOnDetectingError(R.drawable.ocr_on_detection_error);
        init.setCaptureCompletionImage(R.drawable.ic_ocr_completed);
        init.setPlaceDocumentFrontImage(R.drawable.ic_ocr_identity_card);
        init.setPlaceDocumentBackImage(R.drawable.ic_ocr_identity_card_back);
        init.setFlipImage(R.drawable.ic_ocr_rotate, R.drawable.ic_ocr_rotate);
        init.initializeScanner(new ScannerInitListener(this));
        if (LivenessComponentHolder.instance == null) {
            LivenessComponentHolder.instance = new LivenessComponentHolder(this);
        }
        LivenessComponentHolder holder = LivenessComponentHolder.instance;
        // Start loading the liveness component in the background if it is not ready yet
        if (!LivenessComponentTask.isInitialized()
                && holder.task.getStatus() == AsyncTask.Status.PENDING) {
            // An AsyncTask can be executed only once, so the PENDING check skips a task that is
            // already running or finished. A task that finished without initializing is not
            // retried here.
            holder.task.execute(new String[0]);
        }
    }

    /**
     * Hook called just before finish when the scanner reports "Back"; it does nothing by default.
     */
    protected void onBackSelected() {
    }

    /**
     * Passed to AccountDetailNavigator to start liveness capture; it stays null unless a subclass
     * overrides it.
     */
    protected String getLivenessParameter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String str = "Live photo capture not successful: unknown failure";
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 324 is handled here. A cancel closes this activity, and OK without an
        // Intent or any other result code shows the generic failure. OK with an Intent passes on
        // the static livenessResult, because LivenessComponentActivity returns an empty Intent.
        if (requestCode == 324) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode != RESULT_OK || intent == null) {
                showFailure(str);
            } else {
                onLivenessResult(LivenessComponentActivity.livenessResult);
            }
        }
    }

    protected void onLivenessResult(String str) {
    }

    /**
     * When success is true, str must be Base64: it is decoded and then re-encoded as the selfie,
     * alongside the JPEG quality 70 document sides, and any exception shows a failure. When
     * success is false, liveness capture is launched again with the same navigator call that
     * startLivenessCapture uses.
     */
    public final void matchLiveFace(boolean success, String str) {
        if (success) {
            try {
                byte[] selfieBytes = Base64.decode(str, 0);
                byte[] rearBytes = null;
                byte[] frontBytes;
                if (this.frontBitmap != null) {
                    ByteArrayOutputStream frontStream = new ByteArrayOutputStream();
                    this.frontBitmap.compress(Bitmap.CompressFormat.JPEG, 70, frontStream);
                    frontBytes = frontStream.toByteArray();
                    frontStream.close();
                } else {
                    frontBytes = null;
                }
                if (this.rearBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    this.rearBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    rearBytes = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                }
                DocumentAuthenticationRequest documentAuthenticationRequest = new DocumentAuthenticationRequest();
                if (frontBytes != null) {
                    DocumentImage documentImage = new DocumentImage();
                    documentImage.setImage(Base64.encodeToString(frontBytes, 0));
                    documentAuthenticationRequest.frontImage = documentImage;
                }
                if (rearBytes != null) {
                    DocumentImage documentImage2 = new DocumentImage();
                    documentImage2.setImage(Base64.encodeToString(rearBytes, 0));
                    documentAuthenticationRequest.backImage = documentImage2;
                }
                if (selfieBytes != null) {
                    FacialImage facialImage = new FacialImage();
                    facialImage.setImage(Base64.encodeToString(selfieBytes, 0));
                    documentAuthenticationRequest.selfie = facialImage;
                }
                submitAuthentication(documentAuthenticationRequest);
                return;
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder("Match with live face not successful: ");
                stringBuilder.append(e.getMessage());
                showFailure(stringBuilder.toString());
                return;
            }
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate(getLivenessParameter(), null, true);
    }

    /**
     * Empty hook; a subclass sends the assembled authentication request.
     */
    protected void submitAuthentication(DocumentAuthenticationRequest documentAuthenticationRequest) {
    }

    protected void startLivenessCapture() {
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate(getLivenessParameter(), null, true);
    }

    /**
     * Empty hook; a subclass sends the OCR request built by submitOcr.
     */
    protected void onOcrRequest(DocumentOcrRequest documentOcrRequest) {
    }

    /**
     * The detailed message is only logged; the user sees a common error output. The dialog uses
     * the CLOSE_PAGE close type, unlike showError in LivenessComponentActivity, which uses
     * DISMISS.
     */
    public final void showFailure(String str) {
        StringBuilder stringBuilder = new StringBuilder("DocumentScanActivity ");
        stringBuilder.append(str);
        GBLogger.error("DocumentScanActivity", stringBuilder.toString());
        showErrorDialog(createCommonErrorOutput(), ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
    }

    /**
     * Static wrapper so code holding only the activity reference can report a liveness failure
     * through showFailure.
     */
    public static void showLivenessFailure(DocumentScanActivity documentScanActivity, String str) {
        documentScanActivity.showFailure(str);
    }
}
