package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

/**
 * Binds SGK_PAYMENT_TOOL to the name of its mobile output class.
 */
public final class SgkPaymentToolMapping extends OutputBinding {
	public SgkPaymentToolMapping() {
		super(ServiceType.SGK_PAYMENT_TOOL, SgkPaymentToolMobileOutput.class.getName());
	}
}
