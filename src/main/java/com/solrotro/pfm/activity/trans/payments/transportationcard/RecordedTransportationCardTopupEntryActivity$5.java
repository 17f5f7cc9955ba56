/*
 * Click handler for the top-up amount field, used when amounts come from a list: it records the
 * click with the AppConnect SDK and opens topupAmountListSelector.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class RecordedTransportationCardTopupEntryActivity$5 implements View.OnClickListener {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$5(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // Nothing opens once the activity status is STOPPED.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.topupAmountListSelector.show();
        }
    }
}
