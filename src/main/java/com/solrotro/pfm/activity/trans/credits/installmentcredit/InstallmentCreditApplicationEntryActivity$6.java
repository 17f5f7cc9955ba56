/*
 * Dialog handler that turns the button result into a boolean for the activity's static
 * MediaBrowserCompat$CustomActionResultReceiver. It then dismisses the dialog and calls the
 * activity's no-argument equals.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.dialog.GTDialog;

final class InstallmentCreditApplicationEntryActivity$6 implements GTDialog.CustomActionResultReceiver {
    final InstallmentCreditApplicationEntryActivity activity;
    final GTDialog dialog;

    InstallmentCreditApplicationEntryActivity$6(InstallmentCreditApplicationEntryActivity activity, GTDialog gTDialog) {
        this.activity = activity;
        this.dialog = gTDialog;
    }

    @Override
    public final void read(int index) {
        // -1 maps to false and every other index maps to true, so 0 gives true. This is the
        // reverse of $13$5$3, where -1 selects the positive path.
        InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity, index != -1);
        this.dialog.dismiss();
        // Runs only after the dialog has been dismissed.
        this.activity.equals();
    }
}
