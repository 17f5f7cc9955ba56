package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

/**
 * The standby credit renewal confirm response: the transaction's completion page opens with it.
 */
final class TransactionConfirmRenewalCallback implements ServiceLauncher.SuccessCallback {
    final TransactionConfirmActivity activity;

    TransactionConfirmRenewalCallback(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        new AccountDetailNavigator(new WeakReference<>(activity)).completeTransaction(output, RowTypeConstants.standbyCreditApplicationRenewalNw, null, null, false, null);
    }
}
