/*
 * Pairs the FIRM_INVOICE_INFO request type with the fully qualified name of
 * FirmInvoiceInfoMobileOutput.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

public final class FirmInvoiceInfoResponseType extends ListItemFactory {
    public FirmInvoiceInfoResponseType() {
        super(RequestType.FIRM_INVOICE_INFO, FirmInvoiceInfoMobileOutput.class.getName());
    }
}
