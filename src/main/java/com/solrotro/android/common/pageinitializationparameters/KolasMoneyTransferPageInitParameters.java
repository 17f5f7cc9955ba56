package com.solrotro.android.common.pageinitializationparameters;


public class KolasMoneyTransferPageInitParameters extends NavigationCommonBasePageOutput {
	public String transferType;


	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
}
