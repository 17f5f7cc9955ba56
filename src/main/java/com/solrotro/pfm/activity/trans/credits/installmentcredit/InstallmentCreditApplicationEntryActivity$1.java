/*
 * Runs when the contract check box selector is checked. It first calls
 * RemoteActionCompatParcelizer on the activity's newUnratedRating field. It then builds a
 * KMHContract from the activity's unit and account numbers and passes it, with a fixed key, to the
 * object returned by getActionBasedNotificationDB.RemoteActionCompatParcelizer().
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;

import o.getActionBasedNotificationDB;

final class InstallmentCreditApplicationEntryActivity$1 implements CheckBoxSelectorView.read {
    /**
     * Owning activity. Its fromMediaItemList supplies the unit and account numbers read on each
     * check.
     */
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$1(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(CheckBoxSelectorView v) {
        this.activity.newUnratedRating.RemoteActionCompatParcelizer();
        InstallmentCreditApplicationInput.KMHContract contract = new InstallmentCreditApplicationInput.KMHContract();
        contract.setUnitNumber(this.activity.fromMediaItemList.getUnitNumber());
        contract.setAccountNumber(this.activity.fromMediaItemList.getAccountNumber());
        // This contract type and the key on the next line form a pair. $10 uses the KMH_CONTRACT
        // pair in the same way, so change them together.
        contract.setContractType("TKMH_CONTRACT_TYPE");
        getActionBasedNotificationDB.RemoteActionCompatParcelizer().IconCompatParcelizer(this.activity, contract, "INSTALLMENT_CREDIT_APPLICATION_TKMH_CONTRACT");
    }
}
