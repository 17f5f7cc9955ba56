/*
 * Handles a firm invoice-info result that can also carry invoice types, then applies the
 * show-or-auto-select rule to contract types, instruments and contract parts. When invoice types
 * are visible, the earlier invoice choice is cleared and a new picker dialog is built over the
 * returned list, wired to the $1 listener, and later opened by the $6 click handler. Any list
 * whose visible flag is off is selected automatically only if it holds exactly one entry.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

import java.util.List;

import app.core.ComboPickerDialog;

final class BillPaymentAddOrderActivity$23 implements ServiceLauncher.SuccessCallback {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$23(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        if (baseOutputBean != null && baseOutputBean instanceof RecordedBillFirmInvoiceInfoMobileOutput) {
            RecordedBillFirmInvoiceInfoMobileOutput output = (RecordedBillFirmInvoiceInfoMobileOutput) baseOutputBean;
            if (output.invoiceTypeVisible) {
                List<InvoiceTypeMobileOutput> list = output.invoiceTypeList;
                // Resets the earlier invoice choice and its label before the new list is offered,
                // so the user must pick again from the fresh list.
                activity.selectedInvoiceType = null;
                activity.invoiceTypeSelector.clearValue();
                activity.spareComboDialog = new ComboPickerDialog(activity, list);
                activity.spareComboDialog.setItemSelectListener(new BillPaymentAddOrderActivity$1(activity));
                activity.invoiceTypeSelector.setVisibility(0);
                // Moves currentPart to PART_1 whenever the invoice-type selector is shown.
                activity.currentPart = BillPaymentAddOrderActivity.BillPaymentAddOrderPart.PART_1;
            } else if (output.invoiceTypeList != null && output.invoiceTypeList.size() == 1) {
                activity.selectedInvoiceType = output.invoiceTypeList.get(0);
            }
            // From here on the steps match the contract, instrument and part handling of the $2
            // callback.
            if (output.contractTypeVisible) {
                activity.showContractTypes(output.contractTypes);
            } else if (output.contractTypes != null && output.contractTypes.size() == 1) {
                activity.selectedContractType = output.contractTypes.get(0);
            }
            if (output.instrumentPartsVisible) {
                activity.showPaymentInstruments(output.instruments);
            } else if (output.instruments != null && output.instruments.size() == 1) {
                activity.selectedInstrument = output.instruments.get(0);
            }
            if (output.contractPartsVisible) {
                activity.showContractParts(output.contractParts);
            } else if (output.contractParts != null && output.contractParts.size() == 1) {
                activity.selectedContractPart = output.contractParts.get(0);
                return;
            }
        }
    }
}
