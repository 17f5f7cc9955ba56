// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// an image was captured.
package com.cyvaren.kmc.kui.uicontrols;

import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.EventObject;

public class ImageCapturedEvent extends EventObject {
    private final Image image;

    public ImageCapturedEvent(Object source, Image image) {
        super(source);
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
