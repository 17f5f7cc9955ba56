/*
 * Click handler that logs the click and then calls read() on the activity's isThumbUp object.
 */
package com.solrotro.pfm.activity.trans.payments;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class UniversityPaymentEntryActivity$14 implements View.OnClickListener {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$14(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // While the activity status is STOPPED the click is only logged and read() is skipped.
        if (this.activity.getMediaUri != ActivityStatus.STOPPED) {
            this.activity.isThumbUp.read();
        }
    }
}
