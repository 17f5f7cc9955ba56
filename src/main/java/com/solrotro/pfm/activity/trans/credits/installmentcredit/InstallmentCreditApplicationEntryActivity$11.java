/*
 * Receives a Due result from a service call. It moves the activity into the DUE_RANGE state, then
 * passes the result to access$5700.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.setClickTimeServerInSeconds;

final class InstallmentCreditApplicationEntryActivity$11 extends setClickTimeServerInSeconds {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$11(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
        // The cast throws ClassCastException if this callback is handed anything other than a Due.
        InstallmentCreditApplicationOutput.Due due = (InstallmentCreditApplicationOutput.Due) result;
        // The state is assigned before access$5700 runs, so that call already sees DUE_RANGE.
        this.activity.getStarRating = InstallmentCreditApplicationEntryActivity.State.DUE_RANGE;
        InstallmentCreditApplicationEntryActivity.access$5700(this.activity, due);
    }
}
