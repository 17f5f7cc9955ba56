package o;

import android.view.View;

import com.solrotro.pfm.fragments.biometricvalidation.LivenessFragment;

/** Shows the tick once the capture is complete. */
public final class LivenessCompleteAction implements Runnable {
    private final LivenessFragment fragment;

    public LivenessCompleteAction(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tickIcon != null) {
            fragment.tickIcon.setVisibility(View.VISIBLE);
        }
    }
}
