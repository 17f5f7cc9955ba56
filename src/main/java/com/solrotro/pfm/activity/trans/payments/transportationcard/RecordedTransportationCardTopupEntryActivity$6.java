/*
 * Click handler for the standing-order amount field on its list branch: it records the click with
 * the AppConnect SDK and opens standingOrderAmountListSelector.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class RecordedTransportationCardTopupEntryActivity$6 implements View.OnClickListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$6(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // Nothing opens once the activity status is STOPPED.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.standingOrderAmountListSelector.show();
        }
    }
}
