// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// whether the processed image is cropped to the target frame.
package com.cyvaren.kmc.ken.engines.processing;

public enum TargetFrameCropType {
    TARGET_FRAME_CROP_OFF,
    TARGET_FRAME_CROP_ON
}
