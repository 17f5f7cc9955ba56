/*
 * Click handler for the top-up period selector, attached in createContentView: it reports the
 * click to AppConnectInternal and then opens the activity's period picker dialog.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class TransportationCardSetupStandingOrderEntryActivity$1 implements View.OnClickListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$1(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // Once the activity status is STOPPED, the click is still reported but no dialog is shown.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.topupPeriodDialog.show();
        }
    }
}
