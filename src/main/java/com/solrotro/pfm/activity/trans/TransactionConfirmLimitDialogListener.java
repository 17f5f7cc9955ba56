package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

/**
 * The single-transfer limit dialog of an MTV payment: the confirming button (-1) closes the dialog
 * and goes on with the payment, the other (-2) only closes it and the page stays.
 */
final class TransactionConfirmLimitDialogListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;
    final GTDialog dialog;

    TransactionConfirmLimitDialogListener(TransactionConfirmActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int which) {
        if (which == -2) {
            dialog.dismiss();
        } else if (which == -1) {
            dialog.dismiss();
            activity.navigateBack();
        }
    }
}
