package o;

import com.solrotro.mobilebanking.changelimit.data.model.output.ChangeLimitsLivenessMobileOutput;
import com.solrotro.mobilebanking.changelimit.ui.ChangeLimitNfcReadActivity;

/**
 * Acts on the face liveness check of the change-limit NFC read: the daily wrong-read limit offers
 * the video call (or tells the limit is reached), a valid score sends the chip's data groups for
 * verification, anything else starts the liveness capture again.
 */
public final class ChangeLimitLivenessResultRunnable implements Runnable {
    private final ChangeLimitsLivenessMobileOutput output;
    private final ChangeLimitNfcReadActivity activity;

    public ChangeLimitLivenessResultRunnable(ChangeLimitsLivenessMobileOutput output, ChangeLimitNfcReadActivity activity) {
        this.output = output;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (output == null) {
            ChangeLimitNfcReadActivity.reportError(activity, "liveness response null");
        } else if (Boolean.TRUE.equals(output.getDailyMaxWrongNfcFlag())) {
            if (ChangeLimitNfcReadActivity.isVideoGarantiAllowed()) {
                ChangeLimitNfcReadActivity.showVideoCallDialog(activity);
            } else {
                ChangeLimitNfcReadActivity.showExceedDialog(activity);
            }
        } else if (output.isScoreValid()) {
            ChangeLimitNfcReadActivity.verifyNfcData(activity);
        } else {
            ChangeLimitNfcReadActivity.reportError(activity, "liveness score not valid");
        }
    }
}
