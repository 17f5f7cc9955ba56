/*
 * Opens the rent type dialog when clicked, but skips it while the activity status is STOPPED.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

/**
 * Click handler that opens the rent type list.
 */
final class QuickMoneyTransferNewRecordActivity$8 implements View.OnClickListener {
    final QuickMoneyTransferNewRecordActivity activity;

    QuickMoneyTransferNewRecordActivity$8(QuickMoneyTransferNewRecordActivity quickMoneyTransferNewRecordActivity) {
        this.activity = quickMoneyTransferNewRecordActivity;
    }

    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // When the status is STOPPED the click is still recorded, but no dialog is shown.
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.rentTypeDialog.show();
        }
    }
}
