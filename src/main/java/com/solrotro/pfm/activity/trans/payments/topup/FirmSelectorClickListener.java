/*
 * Opens the firm picker dialog when the firm selector row is tapped, after reporting the click to
 * the AppConnect SDK.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class FirmSelectorClickListener implements View.OnClickListener {
    final TransactionRecordedTopUpUpdateActivity activity;

    FirmSelectorClickListener(TransactionRecordedTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // The dialog is shown only while the activity is not STOPPED. A tap that arrives after the
        // activity has stopped is counted but does nothing.
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.firmSelector.show();
        }
    }
}
