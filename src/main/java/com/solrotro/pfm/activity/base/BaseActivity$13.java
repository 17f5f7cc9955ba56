/*
 * Dialog button listener built with the dashboard that picks its reaction from the captured error
 * and close type. Any error ends the session. Otherwise the dialog is dismissed, and for
 * CLOSE_PAGE the page is finished as well.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.DashBoardActivity;

public final class BaseActivity$13 implements GTDialog.ButtonListener {
    final BaseActivity $this;
    final BaseActivity.ERRORPOPUPCLOSETYPE val$errorPopupCloseType;
    final ErrorOutput val$errorOutput;
    final GTDialog val$finalDialog;

    /**
     * The dashboard is stored as the owning activity that receives the logout and finish calls.
     */
    public BaseActivity$13(DashBoardActivity dashBoardActivity, ErrorOutput errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE errorpopupclosetype, GTDialog gTDialog) {
        this.$this = dashBoardActivity;
        this.val$errorOutput = errorOutput;
        this.val$errorPopupCloseType = errorpopupclosetype;
        this.val$finalDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int id) {
        // A non-null error takes priority over the close type, whatever its ID.
        if (this.val$errorOutput != null) {
            this.$this.logoutFromServer(LogoutType.SERVER_LOGOUT);
        } else if (this.val$errorPopupCloseType == BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS) {
            this.val$finalDialog.dismiss();
        } else if (this.val$errorPopupCloseType == BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE) {
            this.val$finalDialog.dismiss();
            this.$this.finish();
        }
    }
}
