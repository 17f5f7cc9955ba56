// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the liveness view: the preview and feedback views in the given frame, and
// what its capture holds.
package support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.ConditionVariable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.belvaza.face_liveness.api.ExceptionHandler;
import com.belvaza.face_liveness.api.exceptions.FaceLivenessException;
import com.belvaza.face_liveness.views.FeedbackImageView;

import engine.liveness.component.core.LivenessViewBase;
import engine.liveness.component.state.ResourceHolder;

public class LivenessComponentView extends LivenessViewBase {
    private final Context context;
    private FrameLayout parentFrame;

    public CaptureController captureController = new CaptureController();
    public Object captureTarget;
    public Object captureListener;
    public boolean started;
    public byte[] frameData;
    public Object frameListener;
    public Object resultListener;
    public ExceptionHandler exceptionHandler;
    /** Open: no capture thread runs, so stopping waits for nothing. */
    public final ConditionVariable stopCondition = new ConditionVariable(true);
    public FeedbackImageView feedbackImageView;
    public View previewView;
    public View overlayView;
    public ViewTreeObserver.OnGlobalLayoutListener previewLayoutListener;
    public ViewTreeObserver.OnGlobalLayoutListener overlayLayoutListener;
    public Point displaySize;
    public Bitmap overlayBitmap;
    public ResourceHolder resourceHolder = new ResourceHolder();

    public LivenessComponentView(Context context) {
        this.context = context;
    }

    public void setParentFrame(FrameLayout frame) {
        parentFrame = frame;
    }

    public void setExceptionHandler(ExceptionHandler handler) {
        exceptionHandler = handler;
    }

    /** Puts the preview and the feedback view into the parent frame. */
    public void onCreateView(Activity activity) throws FaceLivenessException {
        if (parentFrame == null) {
            throw new FaceLivenessException(FaceLivenessException.ErrorCode.ApiNotBound);
        }
        previewView = new View(activity);
        feedbackImageView = new FeedbackImageView(activity, null);
        parentFrame.addView(previewView);
        parentFrame.addView(feedbackImageView);
    }

    public void onResume() throws FaceLivenessException {
        started = true;
    }

    public void onPause() throws FaceLivenessException {
        started = false;
    }
}
