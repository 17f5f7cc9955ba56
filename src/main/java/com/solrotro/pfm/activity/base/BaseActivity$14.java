/*
 * Dialog button listener that dismisses the captured dialog on any button. openInMarket is
 * initialised to false, so the dashboard branch is skipped and the button ID is never read.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.dialog.GTDialog;

final class BaseActivity$14 implements GTDialog.ButtonListener {
    final BaseActivity $this;
    final GTDialog val$f;
    final boolean val$openInMarket = false;

    BaseActivity$14(BaseActivity baseActivity, GTDialog gTDialog) {
        this.$this = baseActivity;
        this.val$f = gTDialog;
    }

    @Override
    public final void onButtonClick(int buttonId) {
        if (this.val$openInMarket) {
            this.$this.navigateToDashboard();
            return;
        }
        this.val$f.dismiss();
    }
}
