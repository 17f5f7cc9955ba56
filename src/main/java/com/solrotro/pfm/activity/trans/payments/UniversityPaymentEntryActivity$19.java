package com.solrotro.pfm.activity.trans.payments;

import android.view.View;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class UniversityPaymentEntryActivity$19 implements ServiceLauncher.ErrorCallback {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$19(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Error callback. It hides both the paymentTypeSelector and paymentCriteriaSelector views (8 is View.GONE), then
     * runs the same clearContractParts, clearParameters and hideOptionalViews as the other error callbacks.
     */
    public final void onError(ErrorOutput errorOutput) {
        this.activity.paymentTypeSelector.setVisibility(View.GONE);
        this.activity.paymentCriteriaSelector.setVisibility(View.GONE);
        this.activity.clearContractParts();
        this.activity.clearParameters();
        this.activity.hideOptionalViews();
    }
}
