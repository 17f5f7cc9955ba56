// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// how a document of fixed aspect ratio is looked for.
package com.cyvaren.kmc.ken.engines.data;

public class FixedAspectRatioDetectionSettings extends DocumentDetectionSettings {
    public FixedAspectRatioDetectionSettings() {
    }

    public FixedAspectRatioDetectionSettings(FixedAspectRatioDetectionSettings other) {
        super(other);
    }
}
