/*
 * Handles a firm invoice-info result by applying one rule to three lists, contract types, payment
 * instruments and contract parts. For each list, a true visible flag makes the activity show that
 * list for the user to choose from; otherwise a list with exactly one entry is selected without
 * asking.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

final class BillPaymentAddOrderActivity$2 implements ServiceLauncher.SuccessCallback {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$2(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // A null result or one of any other type leaves the activity unchanged.
        if (baseOutputBean != null && baseOutputBean instanceof RecordedBillFirmInvoiceInfoMobileOutput) {
            RecordedBillFirmInvoiceInfoMobileOutput output = (RecordedBillFirmInvoiceInfoMobileOutput) baseOutputBean;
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
