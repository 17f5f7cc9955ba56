/*
 * Handles a firm invoice-info result after a narrower change: it drops the current contract part
 * and any views in partsLayout, then applies the show-or-auto-select rule only to instruments and
 * contract parts, leaving contract and invoice types as they are.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

final class BillPaymentAddOrderActivity$3 implements ServiceLauncher.SuccessCallback {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$3(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The reset runs before the null and type check, so even a null or unexpected result
        // leaves no old contract part or part views behind.
        activity.selectedContractPart = null;
        if (activity.partsLayout.getChildCount() > 0) {
            activity.partsLayout.removeAllViews();
        }
        if (baseOutputBean != null && baseOutputBean instanceof RecordedBillFirmInvoiceInfoMobileOutput) {
            RecordedBillFirmInvoiceInfoMobileOutput output = (RecordedBillFirmInvoiceInfoMobileOutput) baseOutputBean;
            if (output.instrumentPartsVisible) {
                activity.showPaymentInstruments(output.instruments);
            } else if (output.instruments != null && output.instruments.size() == 1) {
                activity.selectedInstrument = output.instruments.get(0);
            }
            if (output.contractPartsVisible) {
                activity.showContractParts(output.contractParts);
                return;
            } else if (output.contractParts != null && output.contractParts.size() == 1) {
                activity.selectedContractPart = output.contractParts.get(0);
                return;
            }
        }
    }
}
