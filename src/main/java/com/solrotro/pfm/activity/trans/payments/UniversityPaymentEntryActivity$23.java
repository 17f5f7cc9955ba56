/*
 * Error callback that hides paymentCriteriaSelector, then clears contract parts and parameters and
 * hides the optional views.
 */
package com.solrotro.pfm.activity.trans.payments;

import android.view.View;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class UniversityPaymentEntryActivity$23 implements ServiceLauncher.ErrorCallback {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$23(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void onError(ErrorOutput errorOutput) {
        // Unlike the error callback that hides both selectors, this one leaves paymentTypeSelector
        // visible.
        this.activity.paymentCriteriaSelector.setVisibility(View.GONE);
        this.activity.clearContractParts();
        this.activity.clearParameters();
        this.activity.hideOptionalViews();
    }
}
