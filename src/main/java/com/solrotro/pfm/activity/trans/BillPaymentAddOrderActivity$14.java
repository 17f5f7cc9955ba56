/*
 * Drives the amount-percentage field from its check box: checking shows and focuses the field and
 * unchecks part check box 0, while unchecking hides the field and clears its value.
 */
package com.solrotro.pfm.activity.trans;

import android.widget.CompoundButton;

final class BillPaymentAddOrderActivity$14 implements CompoundButton.OnCheckedChangeListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$14(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.amountPercentage.setVisibility(0);
            activity.amountPercentage.requestFocus();
            // Keeps the percentage and amount options exclusive, matching the amount listener,
            // which unchecks index 1.
            activity.partCheckBoxes.get(0).setChecked(false);
            return;
        }
        activity.amountPercentage.setVisibility(8);
        activity.amountPercentage.clearValue();
    }
}
