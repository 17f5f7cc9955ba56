// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// told of each state of the liveness workflow.
package com.belvaza.face_liveness.api.interfaces;

public interface WorkflowStateCallback {
    enum WorkflowState {
        PREPARING,
        EVENT,
        HOLD_STEADY,
        COMPLETE,
        ABORT
    }

    void workflowStateCallback(WorkflowState workflowState, String message);
}
