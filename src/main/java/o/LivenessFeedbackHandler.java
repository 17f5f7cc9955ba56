package o;

import android.app.Activity;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.belvaza.face_liveness.api.interfaces.DevicePositionCallback;
import com.belvaza.face_liveness.api.interfaces.FeedbackCallback;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.biometricvalidation.LivenessFragment;

/**
 * Passes the capture's feedback to the liveness page's text: "hold" while the picture is good,
 * else what is wrong with it.
 */
public final class LivenessFeedbackHandler implements FeedbackCallback, DevicePositionCallback {
    private final Activity activity;
    private final LivenessFragment fragment;

    public LivenessFeedbackHandler(Activity activity, LivenessFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onFeedbackResultCallback(FeedbackResult feedbackResult) {
        if (feedbackResult == null || feedbackResult.feedback == null || feedbackResult.feedback == FaceLiveness.AutoFeedback.OFF) {
            return;
        }
        String text = feedbackResult.compliant ? activity.getString(R.string.hold)
                : feedbackResult.feedback.name().replace('_', ' ').toLowerCase();
        activity.runOnUiThread(new LivenessMessageAction(fragment, text));
    }
}
