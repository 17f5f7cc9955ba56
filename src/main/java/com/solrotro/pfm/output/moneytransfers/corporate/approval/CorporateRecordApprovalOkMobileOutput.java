/*
 * Reports the outcome of an approval: an errorExists flag, detail page strings and all error
 * messages joined in one string.
 */
package com.solrotro.pfm.output.moneytransfers.corporate.approval;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class CorporateRecordApprovalOkMobileOutput extends BaseGsonOutput {

	public boolean errorExists;
	
	public ArrayList<String> okDetailPages;
	
	public String errorMessages;
	
}
