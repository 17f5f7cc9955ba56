/*
 * Copies the check box's new state into the activity's differentCurrencyChecked flag each time the
 * listener is told of a change.
 */
package com.solrotro.pfm.activity.trans;

import android.widget.CompoundButton;

final class BillPaymentAddOrderActivity$15 implements CompoundButton.OnCheckedChangeListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$15(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.differentCurrencyChecked = isChecked;
    }
}
