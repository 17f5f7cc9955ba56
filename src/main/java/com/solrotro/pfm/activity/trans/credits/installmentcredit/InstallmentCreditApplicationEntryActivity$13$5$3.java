/*
 * Button handler for the LIMIT_DIALOG shown by $13$5. A result of -1 opens the limit-increase flow
 * with redirectFlag set, any other result leaves the activity, and the dialog is dismissed in both
 * cases.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseActionMobileInput;

import o.RateLimitingHandler;

final class InstallmentCreditApplicationEntryActivity$13$5$3 implements GTDialog.CustomActionResultReceiver {
    final InstallmentCreditApplicationEntryActivity$13$5 callback;
    final GTDialog dialog;

    InstallmentCreditApplicationEntryActivity$13$5$3(InstallmentCreditApplicationEntryActivity$13$5 callback, GTDialog gTDialog) {
        this.callback = callback;
        this.dialog = gTDialog;
    }

    @Override
    public final void read(int result) {
        if (result == -1) {
            KmhLimitIncreaseActionMobileInput input = new KmhLimitIncreaseActionMobileInput();
            // The account item value is taken from the activity's isPlayable, reached through
            // $13$5's parent.
            input.accountItemValue = this.callback.parent.activity.isPlayable.getCreditAccountItemValue();
            // $19 and $5 open the same flow without setting redirectFlag.
            input.redirectFlag = true;
            RateLimitingHandler.MediaBrowserCompat$CustomActionResultReceiver(this.callback.parent.activity, input);
        } else {
            this.callback.parent.activity.onBackPressed();
        }
        // Runs after either branch, so the dialog never stays open once a button is handled.
        this.dialog.dismiss();
    }
}
