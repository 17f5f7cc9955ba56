/*
 * Handles the Due result of a due query and moves the activity to DUE_RANGE. When the due list is
 * null or empty, it sends a limit calculation built from isPlayable's account data and the current
 * credit amount, and $13$5 decides what follows. Otherwise the result goes straight to
 * access$5700, as in $11.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.setClickTimeServerInSeconds;

final class InstallmentCreditApplicationEntryActivity$13 extends setClickTimeServerInSeconds {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$13(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
        InstallmentCreditApplicationOutput.Due due = (InstallmentCreditApplicationOutput.Due) result;
        // The state is set before either branch, so both paths leave the activity in DUE_RANGE.
        this.activity.getStarRating = InstallmentCreditApplicationEntryActivity.State.DUE_RANGE;
        // A null list and an empty list are treated alike: neither offers a due range, so the
        // limit check runs instead.
        if (due.getDueList() == null || due.getDueList().isEmpty()) {
            InstallmentCreditApplicationInput.Due dueInput = new InstallmentCreditApplicationInput.Due();
            dueInput.setUnitNumber(this.activity.isPlayable.getUnitNum());
            dueInput.setAccountNumber(this.activity.isPlayable.getAccountNum());
            // The credit amount is read from the object behind the static
            // MediaBrowserCompat$CustomActionResultReceiver at the moment of the call.
            dueInput.setCreditAmount(InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity).onReceiveResult());
            dueInput.setSpendingInstallmentInProcess(this.activity.isPlayable.isSpendingInstallmentInProcess());
            dueInput.setTxnInstanceId(this.activity.isPlayable.getSpendingTxnInstanceId());
            // The return leaves $13$5 as the only continuation of this branch. access$5700 is not
            // called for an empty list.
            this.activity.MediaBrowserCompat$SearchResultReceiver.callLimitCalculation(dueInput).RemoteActionCompatParcelizer(new InstallmentCreditApplicationEntryActivity$13$5(this));
            return;
        }
        InstallmentCreditApplicationEntryActivity.access$5700(this.activity, due);
    }

    @Override
    public final void write(ErrorOutput errorOutput) {
        InstallmentCreditApplicationEntryActivity.access$6000(this.activity, errorOutput);
    }
}
