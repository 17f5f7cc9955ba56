/*
 * Handles a click on the currency selector: the click is reported to AppConnectInternal, and the
 * currency dialog opens unless the activity status is STOPPED. Picks update the selector and the
 * amount currency through the $10 listener.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class MonthlyPlanUpdateAssestDebtEntryActivity$7 implements View.OnClickListener {
    final MonthlyPlanUpdateAssestDebtEntryActivity activity;

    MonthlyPlanUpdateAssestDebtEntryActivity$7(MonthlyPlanUpdateAssestDebtEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.currencyDialog.show();
        }

    }
}
