package com.solrotro.pfm.activity.trans.swift;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class CurrencySelectorClickListener implements View.OnClickListener {
    final SwiftInvoiceEntryActivity activity;

    CurrencySelectorClickListener(SwiftInvoiceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The currency dialog is not shown while the activity is STOPPED. currencyDialog is set
        // only when a currency list was supplied, so a tap without one does nothing.
        if (this.activity.activityStatus != ActivityStatus.STOPPED && this.activity.currencyDialog != null) {
            this.activity.currencyDialog.show();
        }
    }
}
