package common;

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;

/** Tells the liveness page, on the UI thread, that its result may be read. */
public final class LivenessResultReadyRunnable implements Runnable {
    private final LivenessComponentActivity activity;

    public LivenessResultReadyRunnable(LivenessComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultReady = true;
    }
}
