/*
 * Pairs the INVOICE_FIRMS request type with InvoiceFirmsMobileContainerOutput's fully qualified
 * class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

public final class InvoiceFirmsMobileEntry extends ListItemFactory {
	public InvoiceFirmsMobileEntry() {
		super(RequestType.INVOICE_FIRMS, InvoiceFirmsMobileContainerOutput.class.getName());
	}
}
