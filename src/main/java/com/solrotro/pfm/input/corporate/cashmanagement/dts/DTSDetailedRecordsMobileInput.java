/*
 * Carries a selected record, an offset string and a first-request flag that defaults to false.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

public class DTSDetailedRecordsMobileInput extends BaseGsonInput {

	public String selectedRecord;
	public String currentOffset;
	public boolean firstRequest;

}
