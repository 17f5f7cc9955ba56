/*
 * Handles taps on the date picker view itself in the same way as the edit-text listener: clear
 * focus in the content layout, then show the picker's dialog under the Datepickerdialog tag.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.app.Activity;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

final class DatePickerViewClickListener implements View.OnClickListener {
    final SwiftInvoiceEntryActivity activity;

    DatePickerViewClickListener(SwiftInvoiceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when the picker has no dialog.
        if (null != this.activity.datePicker.dialog) {
            BaseTransactionActivity.clearFocusOnlyComponents(this.activity.findViewById(R.id.contentLayout));
            // Uses the platform fragment manager of the Activity that is the picker's context.
            this.activity.datePicker.dialog.show(((Activity) this.activity.datePicker.getContext()).getFragmentManager(), "Datepickerdialog");
        }
    }
}
