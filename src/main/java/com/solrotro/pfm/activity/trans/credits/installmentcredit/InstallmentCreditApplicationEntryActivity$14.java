/*
 * Passes the limit amount of a LimitResult to access$5500.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.setClickTimeServerInSeconds;

final class InstallmentCreditApplicationEntryActivity$14 extends setClickTimeServerInSeconds {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$14(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
        // The cast requires a LimitResult.
        InstallmentCreditApplicationEntryActivity.access$5500(this.activity, ((InstallmentCreditApplicationOutput.LimitResult) result).getLimitAmount());
    }
}
