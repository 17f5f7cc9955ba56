/*
 * Exposes the activity's output.selectedAmount as a HasAmount, reading the field on each getAmount
 * call, so later changes to it are seen.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import java.math.BigDecimal;

import app.core.HasAmount;

final class ETimeDepositAccountBaseAccountsActivity$1 implements HasAmount {
    final ETimeDepositAccountBaseAccountsActivity activity;

    ETimeDepositAccountBaseAccountsActivity$1(ETimeDepositAccountBaseAccountsActivity activity) {
        this.activity = activity;
    }

    public final BigDecimal getAmount() {
        return this.activity.output.selectedAmount;
    }
}
