// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// told of the engine's errors.
package com.belvaza.face_liveness.api.interfaces;

import android.content.Context;

public interface ErrorReporterCallback {
    void onErrorReporter(int error, String description, Context context);
}
