package com.solrotro.android.common.pageinitializationparameters;


public class OtherBankMoneyTransferPageInitParameters extends NavigationCommonBasePageOutput {

	public Integer pageTitleResourceId;

	public void setPageTitleResourceId(int p0) {
		this.pageTitleResourceId = p0;
	}

}
