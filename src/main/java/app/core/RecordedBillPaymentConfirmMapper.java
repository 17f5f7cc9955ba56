/*
 * Gives ListItemFactory the request type RECORDED_BILL_PAYMENT_CONFIRM and the fully qualified
 * name of RecordedBillPaymentConfirmMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentConfirmMobileOutput;

public final class RecordedBillPaymentConfirmMapper extends ListItemFactory {

	/**
	 * RecordedBillPaymentConfirmMapper olusur
	 */
	public RecordedBillPaymentConfirmMapper() {
		super(RequestType.RECORDED_BILL_PAYMENT_CONFIRM, RecordedBillPaymentConfirmMobileOutput.class.getName());
	}
}
