/*
 * Binds RequestType.RECORDED_BILL_FIRM_INVOICE_INFO_THIRD to
 * RecordedBillFirmInvoiceInfoMobileOutput, the output class shared with the other invoice info
 * routes.
 */
package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

public final class RecordedBillFirmInvoiceInfoThirdRoute extends ListItemFactory {

    public RecordedBillFirmInvoiceInfoThirdRoute() {
        super(RequestType.RECORDED_BILL_FIRM_INVOICE_INFO_THIRD, RecordedBillFirmInvoiceInfoMobileOutput.class.getName());
    }
}
