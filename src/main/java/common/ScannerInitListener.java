package common;

import com.belvaza.documentcapture.ext.DocumentScanComponentApi;
import com.belvaza.documentcapture.ext.ScannerInitializationListener;
import com.solrotro.pfm.activity.biometricvalidation.ocr.DocumentScanActivity;

/**
 * Starts the document scan once the scanner is ready; a scanner that cannot start ends the scan
 * with its error.
 */
public final class ScannerInitListener implements ScannerInitializationListener {
    private final DocumentScanActivity activity;

    public ScannerInitListener(DocumentScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScannerInitialized(boolean initialized, String error) {
        if (initialized) {
            DocumentScanComponentApi.getInstance().startScanning(activity, activity.documentScanCompletion);
        } else {
            activity.documentScanCompletion.onCompleted(null, error);
        }
    }
}
