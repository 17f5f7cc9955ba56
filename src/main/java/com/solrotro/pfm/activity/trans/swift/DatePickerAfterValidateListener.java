/*
 * After-validate hook attached to the invoice date picker; it adds no checks of its own and
 * returns true.
 */
package com.solrotro.pfm.activity.trans.swift;

import com.solrotro.android.widget.ViewWithErrorView;

final class DatePickerAfterValidateListener implements ViewWithErrorView.AfterValidateListener {
    final SwiftInvoiceEntryActivity activity;

    DatePickerAfterValidateListener(SwiftInvoiceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onAfterValidate() {
        return true;
    }
}
