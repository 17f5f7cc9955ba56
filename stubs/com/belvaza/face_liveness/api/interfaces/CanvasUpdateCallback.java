// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// told when the feedback canvas is made anew.
package com.belvaza.face_liveness.api.interfaces;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface CanvasUpdateCallback {
    void onCanvasUpdateCallback(Canvas canvas, RectF regionOfInterest, float scale);
}
