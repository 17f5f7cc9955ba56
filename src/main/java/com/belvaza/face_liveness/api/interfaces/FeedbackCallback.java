package com.belvaza.face_liveness.api.interfaces;

import com.belvaza.face_liveness.api.FaceLiveness;

/**
 * Called repeatedly while capture runs, each time with a fresh result for the current moment.
 */
public interface FeedbackCallback {

    /**
     * Called by the FaceLiveness workflow that is currently performing
     * face capture.
     *
     * @param feedbackResult An object that contains a feedback that can be
     *                       displayed to the user at the current moment in time.
     */
    void onFeedbackResultCallback(FeedbackResult feedbackResult);

    /**
     * When onFeedbackResultCallback is called, an instance of this class is passed
     * in which contains autoFeedback and compliant results
     */
    class FeedbackResult {
        /**
         * The fields are public and also have setters, so either path can set them; both fields
         * start out null and false.
         */
        public FaceLiveness.AutoFeedback feedback;
        public boolean compliant;

        public FaceLiveness.AutoFeedback getFeedback() {
            return feedback;
        }

        public boolean isCompliant() {
            return compliant;
        }

        public void setCompliant(boolean compliant) {
            this.compliant = compliant;
        }

        public void setFeedback(FaceLiveness.AutoFeedback feedback) {
            this.feedback = feedback;
        }
    }


}
