package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;

/**
 * Class FixedAspectRatioExperienceCriteriaHolder.
 */
public class FixedAspectRatioExperienceCriteriaHolder extends
    DocumentBaseCaptureExperienceCriteriaHolder
{
    /**
     * Instantiates a new fixed aspect ratio experience criteria holder.
     */
    public FixedAspectRatioExperienceCriteriaHolder() {
        super();

        // Roll and pitch thresholds start disabled for this holder, overriding whatever the base
        // constructor set. The copy constructor does not repeat these calls; its values come from
        // super(other).
        captureCriteria.setRollThresholdEnabled(false);
        captureCriteria.setPitchThresholdEnabled(false);
    }

    /**
     * Copy ctor.
     *
     * @param other
     *        the other
     */
    FixedAspectRatioExperienceCriteriaHolder(
        final FixedAspectRatioExperienceCriteriaHolder other)
    {
        super(other);
        // Builds a new FixedAspectRatioDetectionSettings from the other holder's settings, so the
        // copy and the original never share one settings object.
        this.setDetectionSettings(new FixedAspectRatioDetectionSettings(other.getDetectionSettings()));
    }

    /**
     * Gets the detection settings.
     *
     * @return the detection settings
     */
    public FixedAspectRatioDetectionSettings getDetectionSettings() {
        // Returns the held object itself, so changes made through it affect this holder.
        return this.detectionSettings;
    }

    /**
     * Checks if is orientation enabled.
     *
     * @return true, if is orientation enabled
     */
    @Override
    public boolean isOrientationEnabled() {
        // setOrientationEnabled ignores its argument in this class, so this reports whatever
        // captureCriteria already holds, and this holder's setter never changes it.
        return captureCriteria.isOrientationEnabled();
    }

    /**
     * Sets the detection settings.
     *
     * @param detectionSettings
     *        the new detection settings
     */
    public void setDetectionSettings(
        final FixedAspectRatioDetectionSettings detectionSettings)
    {
        // Stored as given, with no null check.
        this.detectionSettings = detectionSettings;
    }

    /**
     * Sets the orientation enabled.
     *
     * @param isEnabled
     *        the new orientation enabled
     */
    @Override
    public void setOrientationEnabled(final boolean isEnabled) {
        // Intentionally ignored
    }

    /** The detection settings. */
    private FixedAspectRatioDetectionSettings detectionSettings = new FixedAspectRatioDetectionSettings();
}
