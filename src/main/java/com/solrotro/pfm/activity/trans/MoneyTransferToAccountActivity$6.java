/*
 * Re-runs amount validation after the process date picker validates, then lets that validation
 * carry on.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.widget.ViewWithErrorView;

import java.math.BigDecimal;

final class MoneyTransferToAccountActivity$6 implements ViewWithErrorView.AfterValidateListener {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$6(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final boolean onAfterValidate() {
        // A zero amount is skipped so an untouched amount field shows no error because of a date
        // change, and the method returns true in every case.
        if (BigDecimal.ZERO.compareTo(this.owner.amountView.getAmount()) != 0) {
            this.owner.amountView.validate();
        }
        return true;
    }
}
