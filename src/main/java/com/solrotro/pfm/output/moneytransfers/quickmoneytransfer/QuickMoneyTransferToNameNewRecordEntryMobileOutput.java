/*
 * Carries just two strings, startYear and endYear, on top of BaseGsonOutput.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;

public class QuickMoneyTransferToNameNewRecordEntryMobileOutput extends BaseGsonOutput{
	
	public String startYear;
	public String endYear;

}
