/*
 * Gives ListItemFactory the request type BILL_PAYMENT_LIST_RESULT and the fully qualified name of
 * BillPaymentListResultMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentListResultMobileOutput;

public final class BillPaymentListResultMapper extends ListItemFactory {

	/**
	 * BillPaymentListResultMapper olusur
	 */
	public BillPaymentListResultMapper() {
		super(RequestType.BILL_PAYMENT_LIST_RESULT, BillPaymentListResultMobileOutput.class.getName());
	}
}
