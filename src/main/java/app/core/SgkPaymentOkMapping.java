/*
 * ListItemFactory that pairs RequestType.SGK_PAYMENT_OK with SgkPaymentOkMobileOutput's fully
 * qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentOkMobileOutput;

public final class SgkPaymentOkMapping extends ListItemFactory {
	public SgkPaymentOkMapping() {
		super(RequestType.SGK_PAYMENT_OK, SgkPaymentOkMobileOutput.class.getName());
	}
}
