/*
 * Turns a successful limit-change confirm call into the transaction confirmation screen for the
 * debit-card limit update row type.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.debitcards.MoneyWithdrawalLimitChangeConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class LimitConfirmResultListener implements ServiceLauncher.SuccessCallback {
    final DebitLimitChangeActivity activity;

    LimitConfirmResultListener(DebitLimitChangeActivity DebitLimitChangeActivity) {
        this.activity = DebitLimitChangeActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // The cast assumes the service returned a MoneyWithdrawalLimitChangeConfirmMobileOutput,
        // and any other type throws a ClassCastException.
        MoneyWithdrawalLimitChangeConfirmMobileOutput confirmOutput = (MoneyWithdrawalLimitChangeConfirmMobileOutput) output;
        // A new navigator is built on each call around a weak reference to the activity.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).openTransactionConfirm(RowTypeConstants.dCardLimitUpdate, confirmOutput);
    }
}
