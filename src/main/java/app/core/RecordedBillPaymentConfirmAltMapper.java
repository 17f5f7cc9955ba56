/*
 * Pairs the request type RECORDED_BILL_PAYMENT_CONFIRM_ALT with
 * RecordedBillPaymentConfirmMobileOutput, the same output class name that the non-alt confirm
 * mapper uses.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentConfirmMobileOutput;

public final class RecordedBillPaymentConfirmAltMapper extends ListItemFactory {

	/**
	 * RecordedBillPaymentConfirmAltMapper olusur
	 */
	public RecordedBillPaymentConfirmAltMapper() {
		super(RequestType.RECORDED_BILL_PAYMENT_CONFIRM_ALT, RecordedBillPaymentConfirmMobileOutput.class.getName());
	}
}
