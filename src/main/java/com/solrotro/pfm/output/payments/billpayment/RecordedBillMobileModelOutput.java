/*
 * A list of recorded bills; hasMore, false by default, signals further bills, and currentOffset
 * carries the paging position.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RecordedBillMobileModelOutput extends BaseGsonOutput {
	public List<RecordedBillMobileOutput> recordedBills;
	public boolean hasMore = false;
	public String currentOffset;
}
