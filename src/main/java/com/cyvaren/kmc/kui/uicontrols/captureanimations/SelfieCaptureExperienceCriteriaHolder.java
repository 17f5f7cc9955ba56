/*
 * Holds selfie capture criteria: a focus flag that defaults to true and a SelfieDetectionSettings
 * that defaults to a new object.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.SelfieDetectionSettings;

/**
 * Unlike the passport holder, this class has no base class and no copy constructor.
 */
public class SelfieCaptureExperienceCriteriaHolder {

    private boolean focusEnabled;
    private SelfieDetectionSettings detectionSettings;

    public SelfieCaptureExperienceCriteriaHolder() {
        focusEnabled = true;
        detectionSettings = new SelfieDetectionSettings();
    }

    public void setDetectionSettings(SelfieDetectionSettings detectionSettings) {
        this.detectionSettings = detectionSettings;
    }

    public boolean isFocusEnabled() {
        return focusEnabled;
    }

    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
    }

    public SelfieDetectionSettings getDetectionSettings() {
        // Returns the stored object itself, so changes a caller makes to it also change this
        // holder's settings.
        return detectionSettings;
    }
}
