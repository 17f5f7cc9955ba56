// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// how a document is looked for: the target frame's aspect ratio and padding.
package com.cyvaren.kmc.ken.engines.data;

public class DocumentDetectionSettings {
    private double targetFrameAspectRatio;
    private double targetFramePaddingPercent;

    public DocumentDetectionSettings() {
    }

    public DocumentDetectionSettings(DocumentDetectionSettings other) {
        targetFrameAspectRatio = other.targetFrameAspectRatio;
        targetFramePaddingPercent = other.targetFramePaddingPercent;
    }

    public void setTargetFrameAspectRatio(double ratio) {
        targetFrameAspectRatio = ratio;
    }

    public void setTargetFramePaddingPercent(double percent) {
        targetFramePaddingPercent = percent;
    }
}
