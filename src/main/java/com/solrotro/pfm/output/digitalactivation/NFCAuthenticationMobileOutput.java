package com.solrotro.pfm.output.digitalactivation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NFCAuthenticationMobileOutput extends BaseGsonOutput {

	public String message;

	public String screenCode;

	public boolean authenticationOk;

	public boolean moneyTransferFlow;

	public boolean isMoneyTransferFlow() {
		return moneyTransferFlow;
	}

}
