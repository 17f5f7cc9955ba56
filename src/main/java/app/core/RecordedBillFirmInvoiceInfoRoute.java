/*
 * Binds RequestType.RECORDED_BILL_FIRM_INVOICE_INFO to RecordedBillFirmInvoiceInfoMobileOutput,
 * the output class its Alt, Second and Third variants also use.
 */
package app.core;

import com.solrotro.pfm.output.payments.recordedbills.RecordedBillFirmInvoiceInfoMobileOutput;

public final class RecordedBillFirmInvoiceInfoRoute extends ListItemFactory {

    public RecordedBillFirmInvoiceInfoRoute() {
        super(RequestType.RECORDED_BILL_FIRM_INVOICE_INFO, RecordedBillFirmInvoiceInfoMobileOutput.class.getName());
    }
}
