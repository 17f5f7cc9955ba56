// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// how a passport page is looked for.
package com.cyvaren.kmc.ken.engines.data;

public class PassportDetectionSettings extends DocumentDetectionSettings {
    public PassportDetectionSettings() {
    }

    public PassportDetectionSettings(PassportDetectionSettings other) {
        super(other);
    }
}
