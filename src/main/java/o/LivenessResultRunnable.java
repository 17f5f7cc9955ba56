package o;

import com.solrotro.pfm.activity.digitalonboarding.DigitalOnboardingNfcReadActivity;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;

/**
 * Acts on the face liveness check of the onboarding's NFC read: a valid score sends the chip's
 * data groups for verification, anything else is an NFC error.
 */
public final class LivenessResultRunnable implements Runnable {
    private final DigitalOnboardingLivenessResponseMobileOutput output;
    private final DigitalOnboardingNfcReadActivity activity;

    public LivenessResultRunnable(DigitalOnboardingLivenessResponseMobileOutput output, DigitalOnboardingNfcReadActivity activity) {
        this.output = output;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (output != null && output.isScoreValid()) {
            DigitalOnboardingNfcReadActivity.verifyDataGroups(activity);
        } else {
            DigitalOnboardingNfcReadActivity.showError(activity, output == null ? "liveness response null" : "liveness score not valid");
        }
    }
}
