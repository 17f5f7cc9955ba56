// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// what a liveness view holds while it captures.
package engine.liveness.component.state;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Timer;

public class ResourceHolder {
    /** A queued frame task; owner is the holder that runs it. */
    public static class FrameTask {
        public Object owner;
    }

    /** An observer of the session; target is what it observes. */
    public static class Observer {
        public Object target;
    }

    public Object currentSession;
    public Reference<?> contextReference;
    public Object frameProcessor;
    public Object frameSource;
    public Object lastFrame;
    public Object lastResult;
    public Object resultListener;
    public Object stateListener;
    public ArrayList<FrameTask> frameTasks = new ArrayList<>();
    public ArrayList<Object> pendingFrames = new ArrayList<>();
    public ArrayList<Object> processedFrames = new ArrayList<>();
    public ArrayList<Object> feedbackHistory = new ArrayList<>();
    public ArrayList<Observer> observers = new ArrayList<>();
    public ArrayList<Object> scoreHistory = new ArrayList<>();
    public ArrayList<Object> metadataList = new ArrayList<>();
    public ArrayList<byte[]> imageList = new ArrayList<>();
    public Object workflow;
    public String profileName;
    public Object profile;
    public Object configuration;
    public Timer timer;
    public Handler handler;
    public HandlerThread handlerThread;
    public Object captureResult;
    public String encryptedResult;
    public String serverPackage;

    /** Stops the timer and the handler thread. */
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }
}
