/*
 * Reports the outcome of a cancellation: detail page strings, an errorExists flag, an ok message
 * and all error messages in one string.
 */
package com.solrotro.pfm.output.moneytransfers.corporate.recordcancel;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class CorporateRecordCancelOkMobileOutput extends BaseGsonOutput {
	
	public ArrayList<String> okDetailPages;

	public boolean errorExists;
	
	public String okMessage;
	
	public String errorMessages;
	
}
