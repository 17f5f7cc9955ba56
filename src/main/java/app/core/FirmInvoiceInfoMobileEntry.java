/*
 * Pairs the FIRM_INVOICE_INFO request type with FirmInvoiceInfoMobileOutput's fully qualified
 * class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;

public final class FirmInvoiceInfoMobileEntry extends ListItemFactory {
	public FirmInvoiceInfoMobileEntry() {
		super(RequestType.FIRM_INVOICE_INFO, FirmInvoiceInfoMobileOutput.class.getName());
	}
}
