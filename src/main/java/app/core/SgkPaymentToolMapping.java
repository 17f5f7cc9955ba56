/*
 * ListItemFactory that pairs RequestType.SGK_PAYMENT_TOOL with SgkPaymentToolMobileOutput's fully
 * qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public final class SgkPaymentToolMapping extends ListItemFactory {
	public SgkPaymentToolMapping() {
		super(RequestType.SGK_PAYMENT_TOOL, SgkPaymentToolMobileOutput.class.getName());
	}
}
