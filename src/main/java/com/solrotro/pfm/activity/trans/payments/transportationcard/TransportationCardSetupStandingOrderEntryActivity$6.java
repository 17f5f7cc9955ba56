/*
 * Click handler for the fixed-amount selector: it reports the click and opens topupAmountDialog,
 * which createContentView builds only in the non-dummyPayment branch where this handler is
 * attached.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class TransportationCardSetupStandingOrderEntryActivity$6 implements View.OnClickListener {
    final TransportationCardSetupStandingOrderEntryActivity activity;
    TransportationCardSetupStandingOrderEntryActivity$6(TransportationCardSetupStandingOrderEntryActivity transportationCardSetupStandingOrderEntryActivity) {
        activity = transportationCardSetupStandingOrderEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // No dialog is shown while the activity status is STOPPED.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.topupAmountDialog.show();
        }
    }
}
