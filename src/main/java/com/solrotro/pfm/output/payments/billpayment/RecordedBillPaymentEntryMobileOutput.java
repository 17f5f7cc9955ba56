/*
 * Entry data for recorded bill payment: firm groups, a paged bill container and a flag for having
 * no records.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RecordedBillPaymentEntryMobileOutput extends BaseGsonOutput {

	public List<RecordedBillMobileGroupOutput> recordGroups;
	public RecordedBillMobileModelOutput recordedBillContainer;
	public boolean hasNoAvailableRecord;

}
