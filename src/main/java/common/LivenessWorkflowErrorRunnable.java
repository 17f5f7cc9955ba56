package common;

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;

/** Shows the liveness page's error on the UI thread. */
public final class LivenessWorkflowErrorRunnable implements Runnable {
    private final LivenessComponentActivity activity;

    public LivenessWorkflowErrorRunnable(LivenessComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showError("The liveness workflow could not be selected");
    }
}
