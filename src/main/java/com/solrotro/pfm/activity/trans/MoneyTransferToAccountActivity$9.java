/*
 * Opens the rent-type combo picker when the rent-payment check box becomes checked, and does
 * nothing when it is unchecked.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.CheckBoxPickerView;

import app.core.ComboPickerDialog;

final class MoneyTransferToAccountActivity$9 implements CheckBoxPickerView.OnCheckChangedListener {
    final MoneyTransferToAccountActivity owner;
    final ComboPickerDialog comboPicker;

    MoneyTransferToAccountActivity$9(final MoneyTransferToAccountActivity activity, final ComboPickerDialog comboPicker) {
        this.owner = activity;
        this.comboPicker = comboPicker;
    }

    @Override
    public final void onChecked(final boolean isChecked) {
        // createContentView detaches this listener while it restores a saved rent type, so
        // restoring the check does not pop the dialog; the dialog is also suppressed while the
        // activity is STOPPED.
        if (isChecked && this.owner.activityStatus != ActivityStatus.STOPPED) {
            this.comboPicker.show();
        }
    }
}
