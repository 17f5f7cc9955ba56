package app.core;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

/**
 * The bank took the video call's result: the video call confirm page closes with RESULT_OK, so the
 * flow that opened it goes on.
 */
public final class VideoGarantiResultCallback implements ServiceLauncher.SuccessCallback {
    private final Activity activity;

    public VideoGarantiResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
