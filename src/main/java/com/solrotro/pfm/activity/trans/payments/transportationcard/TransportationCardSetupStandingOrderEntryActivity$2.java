/*
 * Click handler for the top-up day selector: it reports the click, checks that a top-up period has
 * been chosen, and only then opens the day picker.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class TransportationCardSetupStandingOrderEntryActivity$2 implements View.OnClickListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$2(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // validate() runs first so that isValid() reflects the current period choice; the day
        // dialog is built by the period listener, so it must not open before a period is picked.
        activity.topupPeriodSelector.validate();
        if (activity.topupPeriodSelector.isValid() && activity.activityStatus != ActivityStatus.STOPPED) {
            activity.topupDayDialog.show();
        }
    }
}
