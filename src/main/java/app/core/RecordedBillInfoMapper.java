/*
 * Gives ListItemFactory the request type RECORDED_BILL_INFO and the name of
 * RecordedBillInfoMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillInfoMobileOutput;

public final class RecordedBillInfoMapper extends ListItemFactory {

	/**
	 * RecordedBillInfoMapper olusur
	 */
	public RecordedBillInfoMapper() {
		super(RequestType.RECORDED_BILL_INFO, RecordedBillInfoMobileOutput.class.getName());
	}

}
