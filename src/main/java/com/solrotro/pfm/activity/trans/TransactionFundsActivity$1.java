/*
 * Click listener that opens the activity's primary picker only while the activity's status is not
 * STOPPED, so a tap after the activity has stopped does nothing.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class TransactionFundsActivity$1 implements View.OnClickListener {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$1(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.primaryPicker.open();
        }

    }
}
