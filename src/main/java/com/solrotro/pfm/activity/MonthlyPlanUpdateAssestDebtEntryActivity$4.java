/*
 * Handles a click on the recurrence option selector: the click is reported to AppConnectInternal,
 * and the recurrence type dialog opens unless the activity status is STOPPED. Picks in that dialog
 * reach the $3 listener.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class MonthlyPlanUpdateAssestDebtEntryActivity$4 implements View.OnClickListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$4(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.recurrenceTypeDialog.show();
        }

    }
}
