package com.solrotro.pfm.activity.trans.payments.topup;

import com.solrotro.pfm.output.common.ComboOutputData;

import o.setFocusedView;

/**
 * Mirrors a picked day item into the day selector. The index argument is not used.
 */
final class TransactionRecurringTopUpUpdateActivity$7 implements setFocusedView.write {
    final TransactionRecurringTopUpUpdateActivity activity;

    TransactionRecurringTopUpUpdateActivity$7(TransactionRecurringTopUpUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
        activity.loadDaySelectorView.setDataObject(obj);
        // A non-ComboOutputData item throws ClassCastException here.
        activity.loadDaySelectorView.setValueText(((ComboOutputData) obj).displayName);
    }
}
