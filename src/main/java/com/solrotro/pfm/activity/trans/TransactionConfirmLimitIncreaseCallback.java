package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

/**
 * The limit increase response: the transaction's completion page opens with it.
 */
final class TransactionConfirmLimitIncreaseCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    TransactionConfirmLimitIncreaseCallback(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        new AccountDetailNavigator(new WeakReference<>(activity)).completeTransaction(output, RowTypeConstants.limitIncreaseConfirm, null, null, false, null);
    }
}
