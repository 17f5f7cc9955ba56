// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the processing operations (the SDK's operation string) and the crop.
package com.cyvaren.kmc.ken.engines.processing;

public class ImageProcessorConfiguration {
    public final String operations;
    public TargetFrameCropType targetFrameCropType = TargetFrameCropType.TARGET_FRAME_CROP_OFF;

    public ImageProcessorConfiguration(String operations) {
        this.operations = operations;
    }
}
