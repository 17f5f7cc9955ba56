// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the capture of an ID card or licence.
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;

public class DocumentCaptureExperience extends DocumentBaseCaptureExperience {
    private DocumentCaptureExperienceCriteriaHolder captureCriteria = new DocumentCaptureExperienceCriteriaHolder();

    public DocumentCaptureExperience(ImageCaptureView captureView) {
        super(captureView);
    }

    public void setCaptureCriteria(DocumentCaptureExperienceCriteriaHolder criteria) {
        captureCriteria = criteria;
    }
}
