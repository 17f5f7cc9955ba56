/*
 * Click handler for the load period selector: it reports the click to AppConnectInternal and opens
 * paymentTypeAdapter unless the activity's status is STOPPED. The dialog is read directly because
 * that field is package-visible.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class TransactionRecurringTopUpUpdateActivity$4 implements android.view.View.OnClickListener {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$4(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.paymentTypeAdapter.show();
        }
    }
}
