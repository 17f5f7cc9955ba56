/*
 * Carries the selected records as a list of strings, plus a daily-flow flag that is false by
 * default.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.List;

public class DTSApprovalRecordsSelectMobileInput extends BaseGsonInput {

	public List<String> selectedRecords;
	public boolean dailyFlow;

}
