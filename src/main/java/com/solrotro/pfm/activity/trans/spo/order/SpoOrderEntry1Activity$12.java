/*
 * Opens the pay-day picker when the pay-day selector is tapped; showPayDayTypes attaches a new one
 * each time a non-empty pay-day list arrives. Each click is reported to the click-event collector
 * first.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ComboPickerDialog;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;


final class SpoOrderEntry1Activity$12 implements View.OnClickListener {
    final SpoOrderEntry1Activity activity;
    final ComboPickerDialog focusedView;

    SpoOrderEntry1Activity$12(SpoOrderEntry1Activity activity, ComboPickerDialog view) {
        this.activity = activity;
        focusedView = view;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        {
            // If the activity is stopped, the click is ignored after being reported, so the dialog
            // is not shown.
            if (this.activity.activityStatus == ActivityStatus.STOPPED) {
                return;
            }
            this.focusedView.show();
        }
    }
}
