package common;

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;

/** Shows the liveness page's error on the UI thread. */
public final class LivenessFailureRunnable implements Runnable {
    private final LivenessComponentActivity activity;

    public LivenessFailureRunnable(LivenessComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showError("The liveness capture failed");
    }
}
