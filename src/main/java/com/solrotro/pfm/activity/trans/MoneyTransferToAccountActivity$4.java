/*
 * Opens the expire-date picker when the expire-date selector is tapped.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

final class MoneyTransferToAccountActivity$4 implements View.OnClickListener {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$4(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Focus is cleared from the content layout first. expireDatePicker is only assigned in
        // MoneyTransferToAccountActivity$11, after the card-security response arrives.
        BaseTransactionActivity.clearFocusOnlyComponents(this.owner.findViewById(R.id.contentLayout));
        this.owner.expireDatePicker.show(this.owner.getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
    }
}
