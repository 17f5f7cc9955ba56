/*
 * Forwards ViewWithErrorView's boolean result unchanged to access$5400, the same method $15 calls
 * with false.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.widget.ViewWithErrorView;

final class InstallmentCreditApplicationEntryActivity$7 implements ViewWithErrorView.RemoteActionCompatParcelizer {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$7(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void read(boolean result) {
        InstallmentCreditApplicationEntryActivity.access$5400(this.activity, result);
    }
}
