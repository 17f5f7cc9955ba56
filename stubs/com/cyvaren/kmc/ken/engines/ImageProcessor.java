// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// processes a captured image (crop, deskew, rotate, scale). It needs the
// licensed engine: unlicensed, processImage refuses.
package com.cyvaren.kmc.ken.engines;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.processing.ImageProcessorConfiguration;
import com.cyvaren.kmc.kut.utilities.Licensing;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.util.ArrayList;
import java.util.List;

public class ImageProcessor {
    /** The processed image. */
    public static class ImageOutEvent {
        private final Image image;

        public ImageOutEvent(Image image) {
            this.image = image;
        }

        public Image getImage() {
            return image;
        }
    }

    /** Told the processed image. */
    public interface ImageOutListener {
        void imageOut(ImageOutEvent event);
    }

    private final List<ImageOutListener> listeners = new ArrayList<>();

    public void addImageOutEventListener(ImageOutListener listener) {
        listeners.add(listener);
    }

    public void processImage(Image image, ImageProcessorConfiguration configuration) throws KmcException {
        if (!Licensing.isSdkLicensed()) {
            throw new KmcException("The mobile SDK licence is not valid");
        }
    }

    public void cancel() {
        listeners.clear();
    }
}
