package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class UniversityPaymentEntryActivity$3 implements ServiceLauncher.ErrorCallback {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$3(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Error callback that changes no visibility. It runs only clearContractParts and clearParameters, then
     * hideOptionalViews, in that order.
     */
    public final void onError(ErrorOutput errorOutput) {
        this.activity.clearContractParts();
        this.activity.clearParameters();
        this.activity.hideOptionalViews();
    }
}
