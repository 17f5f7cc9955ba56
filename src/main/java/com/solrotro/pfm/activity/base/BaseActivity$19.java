/*
 * Dialog button listener for a campaign rating prompt on the dashboard. It reports a result for
 * the captured uid and closes the dialog.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.DashBoardActivity;

public final class BaseActivity$19 implements GTDialog.ButtonListener {
    final BaseActivity $this;
    final GTDialog val$finalDialog;
    final String val$uid;

    public BaseActivity$19(DashBoardActivity dashBoardActivity, String str, GTDialog gTDialog) {
        this.$this = dashBoardActivity;
        this.val$uid = str;
        this.val$finalDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int buttonId) {
        // Button -1 reports result 1. Every other button ID reports 3, so no other code is ever
        // sent from here, and the dialog is dismissed in both cases.
        if (buttonId == -1) {
            this.$this.sendCampaignRateResult(1, this.val$uid);
            this.val$finalDialog.dismiss();
            return;
        }
        this.$this.sendCampaignRateResult(3, this.val$uid);
        this.val$finalDialog.dismiss();
    }
}
