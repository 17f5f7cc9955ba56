/*
 * Opens the domestic limit picker when its selector is tapped, after logging the click.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

import app.core.ComboPickerDialog;

final class DomesticLimitClickListener implements View.OnClickListener {
    final ComboPickerDialog focusedView;
    final DebitLimitChangeActivity activity;

    DomesticLimitClickListener(DebitLimitChangeActivity DebitLimitChangeActivity, ComboPickerDialog pv) {
        this.activity = DebitLimitChangeActivity;
        this.focusedView = pv;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // The click is always logged, but the dialog is shown only while the activity is not
        // stopped.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            this.focusedView.show();
        }
    }
}
