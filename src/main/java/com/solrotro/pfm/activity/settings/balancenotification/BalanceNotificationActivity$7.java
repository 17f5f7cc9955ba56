/*
 * Error callback for the delete request sent from a row's remove button. onError does nothing, so
 * rows, counts and flags stay as they were before the request.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class BalanceNotificationActivity$7 implements ServiceLauncher.ErrorCallback {
    final /* synthetic */ BalanceNotificationActivity activity;

    BalanceNotificationActivity$7(BalanceNotificationActivity balanceNotificationActivity) {
        this.activity = balanceNotificationActivity;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
    }
}
