// Stand-in for the Belvaza document capture SDK's API (its scanner engine, a native library with its
// own expiry check, is not in the app), written from its caller in this project
// (DocumentScanActivity):
// the scan settings (sides, frame and prompt images) and the scanner's
// start (and the scan it would start). The scanner engine is not here, so initializing it always fails.
package com.belvaza.documentcapture.ext;

import android.content.Context;

public final class DocumentScanComponentApi {
    private static final DocumentScanComponentApi instance = new DocumentScanComponentApi();

    private Context context;
    private CaptureOptions captureOption = CaptureOptions.SINGLE_PAGE;
    private int boundaryFrameWhileDetecting;
    private int boundaryFrameOnDetection;
    private int boundaryFrameOnDetectingError;
    private int captureCompletionImage;
    private int placeDocumentFrontImage;
    private int placeDocumentBackImage;
    private int flipFrontImage;
    private int flipBackImage;

    private DocumentScanComponentApi() {
    }

    public static DocumentScanComponentApi getInstance() {
        return instance;
    }

    public DocumentScanComponentApi init(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public void setCaptureImageOption(CaptureOptions option) {
        captureOption = option;
    }

    public void setBoundaryFrameWhileDetecting(int drawable) {
        boundaryFrameWhileDetecting = drawable;
    }

    public void setBoundaryFrameOnDetection(int drawable) {
        boundaryFrameOnDetection = drawable;
    }

    public void setBoundaryFrameOnDetectingError(int drawable) {
        boundaryFrameOnDetectingError = drawable;
    }

    public void setCaptureCompletionImage(int drawable) {
        captureCompletionImage = drawable;
    }

    public void setPlaceDocumentFrontImage(int drawable) {
        placeDocumentFrontImage = drawable;
    }

    public void setPlaceDocumentBackImage(int drawable) {
        placeDocumentBackImage = drawable;
    }

    public void setFlipImage(int frontDrawable, int backDrawable) {
        flipFrontImage = frontDrawable;
        flipBackImage = backDrawable;
    }

    public void initializeScanner(ScannerInitializationListener listener) {
        listener.onScannerInitialized(false, "The document scanner engine is not available");
    }

    /** Scans a document on the given page; with no engine here it ends with that error. */
    public void startScanning(android.app.Activity activity, DocumentScanCompletion completion) {
        completion.onCompleted(null, "The document scanner engine is not available");
    }
}
