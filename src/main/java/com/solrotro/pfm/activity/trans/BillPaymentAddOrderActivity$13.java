/*
 * Drives the payment-amount field from its check box: checking shows and focuses the field and
 * unchecks part check box 1, while unchecking hides the field and clears its value.
 */
package com.solrotro.pfm.activity.trans;

import android.widget.CompoundButton;

final class BillPaymentAddOrderActivity$13 implements CompoundButton.OnCheckedChangeListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$13(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.paymentAmount.setVisibility(0);
            activity.paymentAmount.requestFocus();
            // Unchecking the other box keeps the two part options exclusive; the percentage
            // listener does the mirror step for index 0.
            activity.partCheckBoxes.get(1).setChecked(false);
            return;
        }
        activity.paymentAmount.setVisibility(8);
        activity.paymentAmount.clearValue();
    }
}
