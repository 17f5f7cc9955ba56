package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class MoneyTransferWithTrQrEntryPageInitializationParameters extends NavigationCommonBasePageOutput {
	public com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileOutput output;


	public com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithTrQrEntryMobileOutput getOutput() {
		return output;
	}
}
