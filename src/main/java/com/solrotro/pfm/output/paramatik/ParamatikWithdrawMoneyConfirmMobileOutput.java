/*
 * Holds the confirmed Paramatik operation and a message. The setter only assigns the operation
 * field, which is also public.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParamatikWithdrawMoneyConfirmMobileOutput extends BaseGsonOutput {
	
	public ParamatikOperationMobileOutput paramatikOperation;
	public String message;
	
	public void setParamatikOperation(ParamatikOperationMobileOutput paramatikOperation) {
		this.paramatikOperation = paramatikOperation;
	}
}
