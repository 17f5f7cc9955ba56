package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

import app.core.SessionStore;

/**
 * Dialog listener that closes the confirm screen after first recording "E" under
 * CONFIRM_DATA_HOLDER_KEY; it never dismisses the dialog itself.
 */
final class FinishButtonListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;

    FinishButtonListener(TransactionConfirmActivity transactionconfirmactivity) {
        activity = transactionconfirmactivity;
    }

    @Override
    public final void onButtonClick(int i) {
        // Button codes other than -1 do nothing.
        if (-1 == i) {
            // Written before finish() so the value is already in SessionStore when the activity
            // closes.
            SessionStore.put("CONFIRM_DATA_HOLDER_KEY", "E");
            activity.finish();
        }
    }
}
