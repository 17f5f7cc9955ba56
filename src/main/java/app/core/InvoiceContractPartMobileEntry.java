/*
 * Pairs the INVOICE_CONTRACT_PART request type with InvoiceContractPartMobileOutput's fully
 * qualified class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;

public final class InvoiceContractPartMobileEntry extends ListItemFactory {
	public InvoiceContractPartMobileEntry() {
		super(RequestType.INVOICE_CONTRACT_PART, InvoiceContractPartMobileOutput.class.getName());
	}
}
