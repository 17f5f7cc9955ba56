// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// a captured image.
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Bitmap;

public class Image {
    private final Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }
}
