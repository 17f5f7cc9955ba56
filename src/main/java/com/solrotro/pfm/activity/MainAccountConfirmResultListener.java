/*
 * Turns a successful main-account confirm call into the transaction confirmation screen, using the
 * same row type the account selector was filled with.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardMainAccountTransactionConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

final class MainAccountConfirmResultListener implements ServiceLauncher.SuccessCallback {
    final DebitMainAccountOperationsActivity activity;

    MainAccountConfirmResultListener(DebitMainAccountOperationsActivity DebitMainAccountOperationsActivity) {
        this.activity = DebitMainAccountOperationsActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // The cast assumes the service returned a
        // DebitCardMainAccountTransactionConfirmMobileOutput, and any other type throws a
        // ClassCastException.
        DebitCardMainAccountTransactionConfirmMobileOutput confirmOutput = (DebitCardMainAccountTransactionConfirmMobileOutput) output;
        // A new navigator is built on each call around a weak reference to the activity.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).openTransactionConfirm(RowTypeConstants.debitCardMainAccountOperation, confirmOutput);
    }
}
