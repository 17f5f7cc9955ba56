/*
 * ListItemFactory that pairs RequestType.SGK_PAYMENT_ENTRY_2 with SgkPaymentEntry2MobileOutput's
 * fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentEntry2MobileOutput;

public class SgkPaymentEntry2Mapping extends ListItemFactory {
	public SgkPaymentEntry2Mapping() {
		super(RequestType.SGK_PAYMENT_ENTRY_2, SgkPaymentEntry2MobileOutput.class.getName());
	}
}
