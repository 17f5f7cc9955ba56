package o;

import com.solrotro.mobilebanking.selfservice.data.model.output.SelfServiceTelChangeLivenessMobileOutput;
import com.solrotro.mobilebanking.selfservice.ui.SelfServiceTelChangeNfcReadActivity;

/**
 * Acts on the face liveness check of the self-service NFC read: a valid score sends the chip's data
 * groups for verification, anything else starts the liveness capture again.
 */
public final class getLastErrorNative implements Runnable {
    private final SelfServiceTelChangeLivenessMobileOutput output;
    private final SelfServiceTelChangeNfcReadActivity activity;

    public getLastErrorNative(SelfServiceTelChangeLivenessMobileOutput output, SelfServiceTelChangeNfcReadActivity activity) {
        this.output = output;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (output != null && output.isScoreValid()) {
            SelfServiceTelChangeNfcReadActivity.verifyDataGroups(activity);
        } else {
            SelfServiceTelChangeNfcReadActivity.retryLiveness(activity, output == null ? "liveness response null" : "liveness score not valid");
        }
    }
}
