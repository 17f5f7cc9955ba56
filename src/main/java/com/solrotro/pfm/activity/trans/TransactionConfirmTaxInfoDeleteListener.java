package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

/**
 * The tax info delete question: the confirming button (-1) completes the deletion, the other
 * leaves the user on the page.
 */
final class TransactionConfirmTaxInfoDeleteListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;

    TransactionConfirmTaxInfoDeleteListener(TransactionConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(int which) {
        if (which == -1) {
            activity.navigateBack();
        }
    }
}
