/*
 * Click handler for the top-up day field: it records the click, validates the period field and
 * opens the day picker only when a period is valid and the activity is not STOPPED.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class RecordedTransportationCardTopupEntryActivity$9 implements View.OnClickListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$9(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // The period is checked first because topupDayListSelector stays null until $1 sees a
        // period of a known type.
        activity.topupPeriodSelector.validate();
        if (activity.topupPeriodSelector.isValid()) {
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                activity.topupDayListSelector.show();
            }
        }
    }
}
