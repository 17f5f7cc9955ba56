/*
 * Handles dialog buttons with the same outcome as the navigate-back dialog listener: code -1
 * dismisses and then navigates back, code -2 only dismisses, and any other code does nothing.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

final class SubmitDialogListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;
    final GTDialog dialog;

    SubmitDialogListener(TransactionConfirmActivity transactionconfirmactivity, GTDialog gtdialog) {
        activity = transactionconfirmactivity;
        dialog = gtdialog;
    }

    @Override
    public final void onButtonClick(int i) {
        if (-1 == i) {
            // Dismissed before navigateBack() so the dialog is already closed when submission starts.
            dialog.dismiss();
            activity.navigateBack();
        } else if (-2 == i)
            dialog.dismiss();
    }

}
