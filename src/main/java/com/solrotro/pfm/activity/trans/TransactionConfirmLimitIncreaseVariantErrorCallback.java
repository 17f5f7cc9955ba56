package com.solrotro.pfm.activity.trans;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

/**
 * A failed limit increase (variant) request: its error shows in a dialog that only closes, and the confirmation page stays.
 */
final class TransactionConfirmLimitIncreaseVariantErrorCallback implements ServiceLauncher.ErrorCallback {
    final TransactionConfirmActivity activity;

    TransactionConfirmLimitIncreaseVariantErrorCallback(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
        activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
    }
}
