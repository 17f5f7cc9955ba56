/*
 * Handles a click on the tag selector: the click is reported to AppConnectInternal, and the tag
 * dialog, read through getTagDialog, opens unless the activity status is STOPPED.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class MonthlyPlanUpdateAssestDebtEntryActivity$14 implements View.OnClickListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$14(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // A click while stopped is still reported but opens nothing.
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            MonthlyPlanUpdateAssestDebtEntryActivity.getTagDialog(this.activity).show();
        }

    }
}
