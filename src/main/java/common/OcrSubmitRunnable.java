package common;

import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity;

/** Sends the scanned document's sides for reading (the document-only flow). */
public final class OcrSubmitRunnable implements Runnable {
    private final DocumentScanActivity activity;

    public OcrSubmitRunnable(DocumentScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DocumentScanActivity.submitOcr(activity);
    }
}
