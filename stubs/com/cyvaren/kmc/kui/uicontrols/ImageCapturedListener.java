// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// told of each captured image.
package com.cyvaren.kmc.kui.uicontrols;

public interface ImageCapturedListener {
    void onImageCaptured(ImageCapturedEvent event);
}
