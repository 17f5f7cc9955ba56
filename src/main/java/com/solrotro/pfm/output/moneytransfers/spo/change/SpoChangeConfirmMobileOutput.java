package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SpoChangeConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String rentType;

	public String transferType;

}
