// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// what a document capture waits for before it takes the picture.
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

public class DocumentBaseCaptureExperienceCriteriaHolder {
    /** The device-position criteria: roll, pitch and orientation checks. */
    public static class CaptureCriteria {
        private boolean rollThresholdEnabled = true;
        private boolean pitchThresholdEnabled = true;
        private boolean orientationEnabled = true;

        public void setRollThresholdEnabled(boolean enabled) {
            rollThresholdEnabled = enabled;
        }

        public void setPitchThresholdEnabled(boolean enabled) {
            pitchThresholdEnabled = enabled;
        }

        public boolean isOrientationEnabled() {
            return orientationEnabled;
        }

        public void setOrientationEnabled(boolean enabled) {
            orientationEnabled = enabled;
        }
    }

    protected final CaptureCriteria captureCriteria = new CaptureCriteria();

    public DocumentBaseCaptureExperienceCriteriaHolder() {
    }

    public DocumentBaseCaptureExperienceCriteriaHolder(DocumentBaseCaptureExperienceCriteriaHolder other) {
        captureCriteria.rollThresholdEnabled = other.captureCriteria.rollThresholdEnabled;
        captureCriteria.pitchThresholdEnabled = other.captureCriteria.pitchThresholdEnabled;
        captureCriteria.orientationEnabled = other.captureCriteria.orientationEnabled;
    }

    public boolean isOrientationEnabled() {
        return captureCriteria.isOrientationEnabled();
    }

    public void setOrientationEnabled(boolean isEnabled) {
        captureCriteria.setOrientationEnabled(isEnabled);
    }
}
