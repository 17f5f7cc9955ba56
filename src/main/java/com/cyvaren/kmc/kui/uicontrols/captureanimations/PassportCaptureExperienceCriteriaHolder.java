/*
 * Holds passport capture criteria: the inherited document criteria plus a
 * PassportDetectionSettings, which starts as a fresh default object and can be replaced by its
 * setter or copied from another holder.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.PassportDetectionSettings;

public class PassportCaptureExperienceCriteriaHolder extends
    DocumentBaseCaptureExperienceCriteriaHolder {

  /**
   * The default is created after super() returns, so the copy constructor first builds this object
   * and then replaces it.
   */
  private PassportDetectionSettings passportDetectionSettings = new PassportDetectionSettings();

  public PassportCaptureExperienceCriteriaHolder() {
    super();
  }

  public PassportCaptureExperienceCriteriaHolder(
      PassportCaptureExperienceCriteriaHolder holder) {
    super(holder);
    // Wraps the source's settings in a new PassportDetectionSettings, so the new holder never
    // holds the source's settings object itself; a null holder cannot complete construction.
    this.setDetectionSettings(new PassportDetectionSettings(holder
        .getPassportDetectionSettings()));
  }

  public void setDetectionSettings(
      PassportDetectionSettings detectionSettings) {
    // Takes the given reference as it is, with no copy and no null check.
    this.passportDetectionSettings = detectionSettings;
  }

  public PassportDetectionSettings getPassportDetectionSettings() {
    return passportDetectionSettings;
  }
}
