/*
 * Dialog button listener for an app-rating prompt. Each button sends its own result code, together
 * with the captured logout type, to sendRateAppResultAndLogout, then dismisses the dialog.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.dialog.GTDialog;

import app.core.SessionStore;

final class BaseActivity$18 implements GTDialog.ButtonListener {
    final BaseActivity $this;
    final GTDialog val$alertDialog;
    final LogoutType val$logouttype;

    BaseActivity$18(BaseActivity baseActivity, LogoutType logoutType, GTDialog gTDialog) {
        this.$this = baseActivity;
        this.val$logouttype = logoutType;
        this.val$alertDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int buttonId) {
        // Each button reports its own code to sendRateAppResultAndLogout with the logout type: -3 gives 1, -1
        // gives 2, any other ID 3.
        if (buttonId == -3) {
            this.$this.sendRateAppResultAndLogout(1, this.val$logouttype);
            // Only button -3 also stores GOOGLE_PLAY_SHOW_FOR_RATE as true in the session store.
            // This happens after the result is sent and before the dialog closes, so the other two
            // buttons leave that key untouched.
            SessionStore.put("GOOGLE_PLAY_SHOW_FOR_RATE", Boolean.valueOf(true));
            this.val$alertDialog.dismiss();
        } else if (buttonId == -1) {
            this.$this.sendRateAppResultAndLogout(2, this.val$logouttype);
            this.val$alertDialog.dismiss();
        } else {
            this.$this.sendRateAppResultAndLogout(3, this.val$logouttype);
            this.val$alertDialog.dismiss();
        }
    }
}
