package common;

import android.content.Context;
import android.os.AsyncTask;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.belvaza.face_liveness.api.exceptions.FaceLivenessException;
import com.solrotro.android.utils.GBLogger;

import java.lang.ref.WeakReference;

/**
 * Loads the face liveness component once, in the background, and passes its end (completed or
 * aborted) to the page that listens to it.
 */
public final class LivenessComponentTask extends AsyncTask<String, Void, Void> implements FaceLiveness.LivenessActivityPresenter {

    public interface Listener {
        void onLivenessCompleted();

        void onLivenessFailed();
    }

    private static volatile boolean initialized;

    private final FaceLiveness faceLiveness;
    public Listener listener;

    public LivenessComponentTask(Context context) {
        this.faceLiveness = new FaceLiveness(context.getApplicationContext());
    }

    /** True once the component has loaded without an error. */
    public static boolean isInitialized() {
        return initialized;
    }

    @Override
    protected Void doInBackground(String... args) {
        try {
            faceLiveness.initializeFaceLivenessLibrary(this);
        } catch (FaceLivenessException e) {
            GBLogger.error("LivenessComponentTask", "Liveness component not loaded: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onInitializationComplete(FaceLiveness.InitializationError error) {
        initialized = error == FaceLiveness.InitializationError.NO_ERROR;
    }

    @Override
    public WeakReference<FaceLiveness> getLivenessComponentApi() {
        return new WeakReference<>(faceLiveness);
    }

    public void onComplete() {
        if (listener != null) {
            listener.onLivenessCompleted();
        }
    }

    public void onAbort() {
        if (listener != null) {
            listener.onLivenessFailed();
        }
    }
}
