/*
 * Supplies the localized err_invalid_balance message from the activity's resources; the accounts
 * activity calls getValue once and hands the string to its BalanceValidator.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import com.solrotro.cepsubesi.R;

import app.core.ValueSupplier;

final class ETimeDepositAccountBaseAccountsActivity$3 implements ValueSupplier {
    final ETimeDepositAccountBaseAccountsActivity activity;

    ETimeDepositAccountBaseAccountsActivity$3(ETimeDepositAccountBaseAccountsActivity activity) {
        this.activity = activity;
    }

    public final String getValue() {
        return this.activity.getString(R.string.err_invalid_balance);
    }
}
