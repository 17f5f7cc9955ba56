/*
 * Button listener for the missing e-mail dialog built in showNoEmailDialog, holding that activity
 * and that dialog.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.android.dialog.GTDialog;


final class AutoExchangeBuySellDocApprovalActivity$4 implements GTDialog.ButtonListener {
    final AutoExchangeBuySellDocApprovalActivity activity;
    final GTDialog dialog;

    AutoExchangeBuySellDocApprovalActivity$4(AutoExchangeBuySellDocApprovalActivity autoExchangeBuySellDocApprovalActivity, GTDialog gTDialog) {
        this.activity = autoExchangeBuySellDocApprovalActivity;
        this.dialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int which) {
        // A button value of -1 navigates to the document approval page without dismissing the
        // dialog here; any other button only dismisses the dialog.
        if (which == -1) {
            NavigationUtils.navigate("cs//invst/autoexchange/docapproval", this.activity);
        } else {
            this.dialog.dismiss();
        }
    }
}
