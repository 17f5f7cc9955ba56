package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.GTDialog;

/**
 * The warning shown when the back link is used in the standby and KMH application flows: the
 * confirming button (-1) leaves the application for the dashboard, the other only closes the
 * dialog and the page stays.
 */
final class TransactionConfirmHomePageWarningListener implements GTDialog.ButtonListener {
    final TransactionConfirmActivity activity;
    final GTDialog dialog;

    TransactionConfirmHomePageWarningListener(TransactionConfirmActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int which) {
        if (which == -1) {
            activity.navigateToDashboard();
        } else {
            dialog.dismiss();
        }
    }
}
