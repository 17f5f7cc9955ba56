package o;

import com.solrotro.mobilebanking.digitalactivation.ui.DigitalActivationNfcReadActivity;
import com.solrotro.pfm.activity.digitalonboarding.DigitalOnboardingNfcReadActivity;
import com.solrotro.pfm.output.digitalactivation.DigitalActivationLivenessResponse;
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput;

/**
 * Acts on the face liveness check of the onboarding's NFC read: a valid score sends the chip's
 * data groups for verification, anything else is an NFC error. On the digital activation's NFC read
 * anything but a valid score starts the liveness capture again.
 */
public final class LivenessResultRunnable implements Runnable {
    private final DigitalOnboardingLivenessResponseMobileOutput output;
    private final DigitalOnboardingNfcReadActivity activity;
    private final DigitalActivationLivenessResponse activationOutput;
    private final DigitalActivationNfcReadActivity activationActivity;

    public LivenessResultRunnable(DigitalOnboardingLivenessResponseMobileOutput output, DigitalOnboardingNfcReadActivity activity) {
        this.output = output;
        this.activity = activity;
        this.activationOutput = null;
        this.activationActivity = null;
    }

    public LivenessResultRunnable(DigitalActivationLivenessResponse output, DigitalActivationNfcReadActivity activity) {
        this.output = null;
        this.activity = null;
        this.activationOutput = output;
        this.activationActivity = activity;
    }

    @Override
    public void run() {
        if (activationActivity != null) {
            if (activationOutput != null && activationOutput.isScoreValid()) {
                DigitalActivationNfcReadActivity.verifyNfcData(activationActivity);
            } else {
                activationActivity.restartLiveness(activationOutput == null ? "liveness response null" : "liveness score not valid");
            }
            return;
        }
        if (output != null && output.isScoreValid()) {
            DigitalOnboardingNfcReadActivity.verifyDataGroups(activity);
        } else {
            DigitalOnboardingNfcReadActivity.showError(activity, output == null ? "liveness response null" : "liveness score not valid");
        }
    }
}
