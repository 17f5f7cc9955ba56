/*
 * Click handler that logs the click and calls read() on the setFocusedView passed in at
 * construction, unless the activity status is STOPPED.
 */
package com.solrotro.pfm.activity.trans.payments;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

import o.setFocusedView;

final class UniversityPaymentEntryActivity$6 implements View.OnClickListener {
    final UniversityPaymentEntryActivity activity;
    /**
     * Taking the target as a field lets one class serve any setFocusedView, where the isThumbUp
     * and getRatingStyle handlers each name their target in code.
     */
    final setFocusedView action;

    UniversityPaymentEntryActivity$6(UniversityPaymentEntryActivity activity, setFocusedView focusedView) {
        this.activity = activity;
        this.action = focusedView;
    }

    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.activity.getMediaUri != ActivityStatus.STOPPED) {
            this.action.read();
        }
    }
}
