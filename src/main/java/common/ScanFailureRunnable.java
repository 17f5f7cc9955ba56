package common;

import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity;

/** Shows the document scan's failure. */
public final class ScanFailureRunnable implements Runnable {
    private final DocumentScanActivity activity;
    private final String error;

    public ScanFailureRunnable(DocumentScanActivity activity, String error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        DocumentScanActivity.showLivenessFailure(activity, error);
    }
}
