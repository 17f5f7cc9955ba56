/*
 * Error handler for the firm invoice info call. It clears the chosen firm, hides the invoice type
 * and contract type pickers, drops the selected contract part and its input views, and resets the
 * payment form, so the user starts again from firm selection.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class BillPaymentFragment$3 implements ServiceLauncher.ErrorCallback {
    final BillPaymentFragment fragment;

    BillPaymentFragment$3(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorOutput output) {
        fragment.firmSelector.clear();
        fragment.invoiceTypeSelector.setVisibility(View.GONE);
        fragment.contractTypeSelector.setVisibility(View.GONE);

        fragment.selectedContractPart = null;
        if (fragment.contractPartsLayout.getChildCount() > 0) {
            fragment.contractPartsLayout.removeAllViews();
        }

        fragment.resetForm();
    }
}
