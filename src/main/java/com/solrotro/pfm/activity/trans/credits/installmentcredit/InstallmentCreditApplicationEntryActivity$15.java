package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor-action listener that handles only the keyboard's done action and then calls access$5400
 * with false.
 */
final class InstallmentCreditApplicationEntryActivity$15 implements TextView.OnEditorActionListener {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$15(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int inputType, KeyEvent k) {
        // Only the IME "done" action is handled
        if ((inputType & 0xff) != 6) {
            // The 0xff mask strips flag bits, so for example 0x10000006 still counts as 6.
            // Returning false for other actions leaves them to the view's default handling.
            return false;
        }
        // $7 forwards a computed boolean to the same method, while this path always passes false.
        // Returning true marks the action as consumed.
        InstallmentCreditApplicationEntryActivity.access$5400(this.activity, false);
        return true;
    }
}
