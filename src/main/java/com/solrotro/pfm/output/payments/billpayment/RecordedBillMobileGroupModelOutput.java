/*
 * Top-level holder for recorded bills split into a list of groups.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RecordedBillMobileGroupModelOutput extends BaseGsonOutput {

	public List<RecordedBillMobileGroupOutput> recordGroups;

}
