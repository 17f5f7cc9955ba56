// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the camera capture of the liveness view. No camera is driven here: the
// capture never starts, so no frame reaches the engine.
package support;

import android.app.Activity;

public class CaptureController {
    private Object target;
    private ViewCallback viewCallback;

    public void prepare(Object captureTarget) {
        target = captureTarget;
    }

    public void start(Activity activity, Object captureListener) {
    }

    public void setViewCallback(ViewCallback callback) {
        viewCallback = callback;
    }

    public void release() {
        target = null;
    }
}
