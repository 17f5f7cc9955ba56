/*
 * Handles a confirmation dialog's buttons: code -2 only closes the dialog, code -1 closes it and
 * then calls navigateBack on the activity, and any other code is ignored.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

final class NavigateBackDialogListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;
    final GTDialog dialog;

    NavigateBackDialogListener(TransactionConfirmActivity transactionconfirmactivity, GTDialog gtdialog) {
        activity = transactionconfirmactivity;
        dialog = gtdialog;
    }

    @Override
    public final void onButtonClick(int i) {
        if (i == -2)
            dialog.dismiss();
        else
        if (i == -1) {
            dialog.dismiss();
            activity.navigateBack();
        }
    }
}
