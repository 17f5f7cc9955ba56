/*
 * ListItemFactory that pairs RequestType.SGK_PAYMENT_ENTRY with SgkPaymentEntryMobileOutput's
 * fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentEntryMobileOutput;

public final class SgkPaymentEntryMapping extends ListItemFactory {
	public SgkPaymentEntryMapping() {
		super(RequestType.SGK_PAYMENT_ENTRY, SgkPaymentEntryMobileOutput.class.getName());
	}
}
