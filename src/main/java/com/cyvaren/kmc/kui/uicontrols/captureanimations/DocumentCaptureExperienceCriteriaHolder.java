package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;

/**
 * Class DocumentCaptureExperienceCriteriaHolder.
 */
public class DocumentCaptureExperienceCriteriaHolder extends
    DocumentBaseCaptureExperienceCriteriaHolder
{
    /**
     * Instantiates a new document capture experience criteria holder.
     */
    public DocumentCaptureExperienceCriteriaHolder() {
        super();
    }

    /**
     * Copy ctor.
     *
     * @param other
     *        the other
     */
    DocumentCaptureExperienceCriteriaHolder(
        final DocumentCaptureExperienceCriteriaHolder other)
    {
        // super(other) copies the base criteria. The detection settings are then replaced with a
        // new DocumentDetectionSettings built from the other holder's, so the two holders never
        // share one settings object. This also replaces the default created by the field
        // initializer.
        super(other);
        this.setDetectionSettings(new DocumentDetectionSettings(
            other.getDetectionSettings()));
    }

    /**
     * Gets the detection settings.
     *
     * @return the detection settings
     */
    public DocumentDetectionSettings getDetectionSettings() {
        // Returns the held object itself, so changes made through it affect this holder.
        return this.detectionSettings;
    }

    /**
     * Sets the detection settings.
     *
     * @param detectionSettings
     *        the new detection settings
     */
    public void setDetectionSettings(
        final DocumentDetectionSettings detectionSettings)
    {
        // Stored as given, with no null check.
        this.detectionSettings = detectionSettings;
    }

    /** The detection settings. */
    private DocumentDetectionSettings detectionSettings = new DocumentDetectionSettings();
}
