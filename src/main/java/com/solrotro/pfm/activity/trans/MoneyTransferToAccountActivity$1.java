/*
 * Shows an OK-only help dialog with the expire-date title and message when its view is clicked,
 * using the owning activity's resources and support fragment manager. createContentView attaches
 * it to the help icon of the expire-date selector.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;

final class MoneyTransferToAccountActivity$1 implements View.OnClickListener {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$1(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        GTDialog dialog = GTDialog.newInstance(
                this.owner.getResources().getString(
                        R.string.cc_operations_popup_po_title),
                this.owner
                        .getResources()
                        .getString(
                                R.string.cc_operations_popup_po_expire_date_message),
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);
        // Any error thrown while showing the dialog is swallowed, so the tap then has no visible
        // effect.
        try {
            dialog.show(this.owner.getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
        } catch (Throwable th) {
        }
    }
}
