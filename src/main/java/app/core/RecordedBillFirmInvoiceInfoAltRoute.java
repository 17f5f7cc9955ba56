/*
 * Binds RequestType.RECORDED_BILL_FIRM_INVOICE_INFO_ALT to
 * RecordedBillFirmInvoiceInfoMobileOutput, the output class shared with the other invoice info
 * routes.
 */
package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

public final class RecordedBillFirmInvoiceInfoAltRoute extends ListItemFactory {

    public RecordedBillFirmInvoiceInfoAltRoute() {
        super(RequestType.RECORDED_BILL_FIRM_INVOICE_INFO_ALT, RecordedBillFirmInvoiceInfoMobileOutput.class.getName());
    }
}
