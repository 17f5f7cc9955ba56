package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

/**
 * The standby credit apply response: the transaction's completion page opens with it.
 */
final class TransactionConfirmStandbyApplyCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    TransactionConfirmStandbyApplyCallback(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        new AccountDetailNavigator(new WeakReference<>(activity)).completeTransaction(output, RowTypeConstants.standbyCreditApplyNw, null, null, false, null);
    }
}
