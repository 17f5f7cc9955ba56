/*
 * Builds and shows the help dialog for the CVC input. MoneyTransferToAccountActivity$11 attaches
 * it to the CVC view's help icon once the card-security response is stored on the activity. The
 * message text depends on the code type in that response and is filled with the two security
 * positions.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;

final class MoneyTransferToAccountActivity$2 implements View.OnClickListener {
    final MoneyTransferToAccountActivity activity;

    MoneyTransferToAccountActivity$2(final MoneyTransferToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Stays empty for any code type other than 4CSC or CVC2, so the dialog then shows only its
        // title.
        String message = "";
        if (this.activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC")) {
            // Both format strings receive the same two arguments, securityPos1 and then
            // securityPos2, and only the resource chosen differs.
            message = String.format(this.activity.getResources().getString(
                    R.string.common_cvc_pos_info1), String
                    .valueOf(this.activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                    String.valueOf(this.activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
        } else if (this.activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2")) {
            message = String.format(this.activity.getResources().getString(
                    R.string.common_cvc_pos_info2), String
                    .valueOf(this.activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                    String.valueOf(this.activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
        }

        GTDialog dialog = GTDialog.newInstance(
                this.activity.getResources().getString(
                        R.string.cc_operations_popup_po_title), message,
                GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
        // Failures while showing the dialog are swallowed, as for the expire-date help dialog.
        try {
            dialog.show(this.activity.getSupportFragmentManager(), "CASH_ADV_HELP_DIALOG");
        } catch (Throwable th) {
        }
    }
}
