/*
 * Gives ListItemFactory the request type BILL_PAYMENT_LIST and the name of
 * BillPaymentListMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentListMobileOutput;

public final class BillPaymentListMapper extends ListItemFactory {

	/**
	 * BillPaymentListMapper olusur
	 */
	public BillPaymentListMapper() {
		super(RequestType.BILL_PAYMENT_LIST, BillPaymentListMobileOutput.class.getName());
	}
}
