/*
 * Closes the dialog it was built with when any of its buttons is pressed, whatever the button id.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import com.solrotro.android.dialog.GTDialog;

final class DialogDismissListener implements GTDialog.ButtonListener {

    final SelfNotePaymentActivity activity;
    final GTDialog dialog;

    DialogDismissListener(SelfNotePaymentActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int buttonId) {
        dialog.dismiss();
    }
}
