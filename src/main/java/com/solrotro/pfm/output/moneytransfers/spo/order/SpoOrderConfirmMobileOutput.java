package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SpoOrderConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String rentType;

	public String transferType;

}
