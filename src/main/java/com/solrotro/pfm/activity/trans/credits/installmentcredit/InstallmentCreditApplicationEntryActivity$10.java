/*
 * Same flow as $1, but for the KMH contract. It calls RemoteActionCompatParcelizer on the
 * activity's toString field, builds a KMHContract from fromMediaItemList's unit and account
 * numbers with type KMH_CONTRACT, and hands it over under the
 * INSTALLMENT_CREDIT_APPLICATION_KMH_CONTRACT key.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;

import o.getActionBasedNotificationDB;

final class InstallmentCreditApplicationEntryActivity$10 implements CheckBoxSelectorView.read {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$10(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(CheckBoxSelectorView v) {
        // The field reset here is toString, while $1 resets newUnratedRating. Each selector
        // touches only its own field before the contract is sent.
        this.activity.toString.RemoteActionCompatParcelizer();
        InstallmentCreditApplicationInput.KMHContract contract = new InstallmentCreditApplicationInput.KMHContract();
        contract.setUnitNumber(this.activity.fromMediaItemList.getUnitNumber());
        contract.setAccountNumber(this.activity.fromMediaItemList.getAccountNumber());
        contract.setContractType("KMH_CONTRACT");
        getActionBasedNotificationDB.RemoteActionCompatParcelizer().IconCompatParcelizer(this.activity, contract, "INSTALLMENT_CREDIT_APPLICATION_KMH_CONTRACT");
    }
}
