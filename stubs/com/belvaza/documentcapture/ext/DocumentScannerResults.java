// Stand-in for the Belvaza document capture SDK's API (its scanner engine, a native library with its
// own expiry check, is not in the app), written from its caller in this project
// (DocumentScanActivity):
// the captured sides.
package com.belvaza.documentcapture.ext;

import android.graphics.Bitmap;

public class DocumentScannerResults {
    private final Bitmap frontImage;
    private final Bitmap rearImage;

    public DocumentScannerResults(Bitmap frontImage, Bitmap rearImage) {
        this.frontImage = frontImage;
        this.rearImage = rearImage;
    }

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public Bitmap getRearImage() {
        return rearImage;
    }
}
