package o;

import android.view.View;

import com.solrotro.pfm.fragments.biometricvalidation.LivenessFragment;

/** The liveness page's close button: goes back, as the back key does. */
public final class LivenessCloseListener implements View.OnClickListener {
    private final LivenessFragment fragment;

    public LivenessCloseListener(LivenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
