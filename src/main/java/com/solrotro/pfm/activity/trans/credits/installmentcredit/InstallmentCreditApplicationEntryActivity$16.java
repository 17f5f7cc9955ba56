/*
 * Dialog handler that ignores which button was pressed. It leaves the activity with onBackPressed
 * and then dismisses the dialog.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.dialog.GTDialog;

final class InstallmentCreditApplicationEntryActivity$16 implements GTDialog.CustomActionResultReceiver {
    final InstallmentCreditApplicationEntryActivity activity;
    final GTDialog dialog;

    InstallmentCreditApplicationEntryActivity$16(InstallmentCreditApplicationEntryActivity activity, GTDialog gTDialog) {
        this.activity = activity;
        this.dialog = gTDialog;
    }

    @Override
    public final void read(int result) {
        // Any result, positive or negative, takes the same path.
        this.activity.onBackPressed();
        this.dialog.dismiss();
    }
}
