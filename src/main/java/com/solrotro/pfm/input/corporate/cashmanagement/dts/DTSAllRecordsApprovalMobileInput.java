/*
 * Carries an offset, a selected list item and list type, and selected start and end dates as
 * strings, plus two flags that default to false.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

public class DTSAllRecordsApprovalMobileInput extends BaseGsonInput {

	public String currentOffset;
	public String selectedListItemValue;
	public String selectedListType;
	public String selectedStartDate;
	public String selectedEndDate;
	public boolean firstRequest;
	public boolean dailyFlow;

}
