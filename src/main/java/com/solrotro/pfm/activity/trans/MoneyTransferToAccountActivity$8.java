/*
 * Opens the rent-type combo picker when the rent-payment picker is clicked.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

import app.core.ComboPickerDialog;

final class MoneyTransferToAccountActivity$8 implements View.OnClickListener {
    final MoneyTransferToAccountActivity owner;
    final ComboPickerDialog comboPicker;

    MoneyTransferToAccountActivity$8(final MoneyTransferToAccountActivity activity, final ComboPickerDialog comboPicker) {
        this.owner = activity;
        this.comboPicker = comboPicker;
    }

    @Override
    public final void onClick(final View v) {
        // The dialog is not shown while the activity status is STOPPED, so a late click does not
        // open a dialog on a stopped screen.
        if (this.owner.activityStatus != ActivityStatus.STOPPED) {
            this.comboPicker.show();
        }
    }
}
