package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import app.core.PdfDocumentOpener;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;


/**
 * Same flow as $1, but for the KMH contract type and key. The view argument is never read, so
 * every callback sends the request.
 */
final class InstallmentCreditApplicationEntryActivity$10 implements CheckBoxSelectorView.OnLabelClickListener {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$10(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLabelClick(CheckBoxSelectorView v) {
        this.activity.toString.RemoteActionCompatParcelizer();
        InstallmentCreditApplicationInput.KMHContract contract = new InstallmentCreditApplicationInput.KMHContract();
        contract.setUnitNumber(this.activity.fromMediaItemList.getUnitNumber());
        contract.setAccountNumber(this.activity.fromMediaItemList.getAccountNumber());
        contract.setContractType("KMH_CONTRACT");
        PdfDocumentOpener.getInstance().requestPdf(this.activity, contract, "INSTALLMENT_CREDIT_APPLICATION_KMH_CONTRACT");
    }
}
