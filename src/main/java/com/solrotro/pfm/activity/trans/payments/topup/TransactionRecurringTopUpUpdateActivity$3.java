/*
 * Click handler for the amount selector: it reports the click to AppConnectInternal, then opens
 * the top-up amount picker unless the activity's status is STOPPED. The picker field is private,
 * so it is reached through the static getTopUpAdapter accessor.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class TransactionRecurringTopUpUpdateActivity$3 implements android.view.View.OnClickListener {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$3(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            TransactionRecurringTopUpUpdateActivity.getTopUpAdapter(activity).show();
        }
    }
}
