/*
 * One group of recorded bills, labelled by firmName, with the bills belonging to it.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RecordedBillMobileGroupOutput extends BaseGsonOutput {

	public String firmName;
	public List<RecordedBillMobileOutput> recordList;

}
