// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// hands a new feedback canvas on to its owner's canvas callback.
package liveness.core.capture.callbacks;

import android.graphics.Canvas;

import com.belvaza.face_liveness.api.interfaces.CanvasUpdateCallback;
import com.belvaza.face_liveness.views.FeedbackImageView;

import java.lang.ref.WeakReference;

public class CanvasUpdateForwarder implements FeedbackImageView.CanvasUpdateListener {
    /** Whoever wants the canvas. */
    public static class Owner {
        public CanvasUpdateCallback canvasCallback;
    }

    public Canvas canvas;
    public WeakReference<Owner> ownerReference;

    public CanvasUpdateForwarder(Owner owner) {
        ownerReference = new WeakReference<>(owner);
    }
}
