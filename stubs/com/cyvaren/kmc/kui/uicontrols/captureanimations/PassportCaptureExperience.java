// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the capture of a passport page.
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;

public class PassportCaptureExperience extends DocumentBaseCaptureExperience {
    private final PassportCaptureExperienceCriteriaHolder captureCriteria;
    private boolean animationTutorEnabled = true;

    public PassportCaptureExperience(ImageCaptureView captureView, PassportCaptureExperienceCriteriaHolder criteria) {
        super(captureView);
        captureCriteria = criteria;
    }

    public void enableAnimationTutor(boolean enabled) {
        animationTutorEnabled = enabled;
    }
}
