package o;

import com.solrotro.pfm.fragments.biometricvalidation.LivenessFragment;

/** Shows a prompt in the liveness page's feedback text. */
public final class LivenessMessageAction implements Runnable {
    private final LivenessFragment fragment;
    private final String message;

    public LivenessMessageAction(LivenessFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.feedbackView != null) {
            fragment.feedbackView.setText(message);
        }
    }
}
