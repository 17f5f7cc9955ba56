/*
 * Click handler that shows the activity's instrumentDialog unless activityStatus equals STOPPED,
 * in which case the click does nothing.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class BillPaymentAddOrderActivity$8 implements View.OnClickListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$8(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.instrumentDialog.show();
        }
    }
}
