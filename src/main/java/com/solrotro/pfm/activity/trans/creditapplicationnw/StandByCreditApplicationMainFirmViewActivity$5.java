/*
 * Button handler for the leave-transaction warning: the positive button closes the dialog and then
 * the activity's transaction, and the negative button only closes the dialog.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.dialog.GTDialog;

public final class StandByCreditApplicationMainFirmViewActivity$5 implements GTDialog.ButtonListener {
    
    /**
     * Activity whose transaction is closed on the positive button, after the dialog is dismissed.
     */
    final StandByCreditApplicationMainFirmViewActivity activity;
    
    final GTDialog dialog;
    
    public StandByCreditApplicationMainFirmViewActivity$5(final StandByCreditApplicationMainFirmViewActivity activity, final GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onButtonClick(final int n) {
        // -1 dismisses and then closes the application. -2 only dismisses. Any other value leaves
        // the dialog open.
        if (-1 == n) {
            this.dialog.dismiss();
            this.activity.closeTransaction();
        }
        else if (-2 == n) {
            this.dialog.dismiss();
        }
    }
}
