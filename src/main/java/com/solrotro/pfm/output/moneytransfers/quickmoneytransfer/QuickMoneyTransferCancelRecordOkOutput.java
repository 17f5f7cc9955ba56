/*
 * Carries only one message string beyond what BaseGsonOutput provides.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;

public class QuickMoneyTransferCancelRecordOkOutput extends BaseGsonOutput {
		
	public String message;
	
}
