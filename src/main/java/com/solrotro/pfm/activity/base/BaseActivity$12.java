/*
 * Dialog button listener that either ends the session or closes the dialog, depending on the error
 * it was built with. The owning activity, the error and the dialog are all fixed at construction.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;

public final class BaseActivity$12 implements GTDialog.ButtonListener {
    final BaseActivity $this;
    final ErrorOutput val$errorOutput;
    final GTDialog val$finalDialog;

    public BaseActivity$12(BaseActivity baseActivity, ErrorOutput errorOutput, GTDialog gTDialog) {
        this.$this = baseActivity;
        this.val$errorOutput = errorOutput;
        this.val$finalDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int id) {
        // A null error, or any ID other than 032010 and 035000, only dismisses the dialog. Those
        // two IDs call logoutFromServer with SERVER_LOGOUT, and the dialog is not dismissed here.
        if (this.val$errorOutput == null || !("032010".equals(this.val$errorOutput.getErrorID()) || "035000".equals(this.val$errorOutput.getErrorID()))) {
            this.val$finalDialog.dismiss();
        } else {
            this.$this.logoutFromServer(LogoutType.SERVER_LOGOUT);
        }
    }
}
