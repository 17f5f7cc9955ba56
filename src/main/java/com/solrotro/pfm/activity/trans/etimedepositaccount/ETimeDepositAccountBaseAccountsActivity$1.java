package com.solrotro.pfm.activity.trans.etimedepositaccount;

import java.math.BigDecimal;

import o.FragmentViewModelLazyKt$viewModels$2;

/**
 * Gives the balance check the activity's selected amount, read fresh on each call.
 */
final class ETimeDepositAccountBaseAccountsActivity$1 implements FragmentViewModelLazyKt$viewModels$2 {
    final ETimeDepositAccountBaseAccountsActivity activity;

    ETimeDepositAccountBaseAccountsActivity$1(ETimeDepositAccountBaseAccountsActivity activity) {
        this.activity = activity;
    }

    public final BigDecimal RemoteActionCompatParcelizer() {
        return this.activity.output.selectedAmount;
    }
}
