/*
 * Opens the status picker popup when the status selector is tapped. It does nothing while the
 * activity is stopped, or when no popup exists, which happens when no statuses were supplied.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class BillHistoryListEntryActivity$1 implements View.OnClickListener {
    final BillHistoryListEntryActivity this$0;

    BillHistoryListEntryActivity$1(final BillHistoryListEntryActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(final View view) {
        if (this.this$0.activityStatus != ActivityStatus.STOPPED && this.this$0.statusPopup != null) {
            this.this$0.statusPopup.show();
        }
    }
}
