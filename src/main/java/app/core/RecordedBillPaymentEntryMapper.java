/*
 * Gives ListItemFactory the request type RECORDED_BILL_PAYMENT_ENTRY and the fully qualified name
 * of RecordedBillPaymentEntryMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentEntryMobileOutput;

public final class RecordedBillPaymentEntryMapper extends ListItemFactory {

	/**
	 * RecordedBillPaymentEntryMapper olusur
	 */
	public RecordedBillPaymentEntryMapper() {
		super(RequestType.RECORDED_BILL_PAYMENT_ENTRY, RecordedBillPaymentEntryMobileOutput.class.getName());
	}

}
