/*
 * Pairs the BILL_PAYMENT_CONFIRM request type with BillPaymentConfirmMobileOutput's fully
 * qualified class name by passing both to the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.BillPaymentConfirmMobileOutput;

public final class BillPaymentConfirmEntry extends ListItemFactory {
	public BillPaymentConfirmEntry() {
		super(RequestType.BILL_PAYMENT_CONFIRM, BillPaymentConfirmMobileOutput.class.getName());
	}
}
