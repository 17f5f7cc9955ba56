package com.solrotro.android.common.pageinitializationparameters;


public class OtherBankMoneyTransferRedirectCompletePageInitParameters extends NavigationCommonBasePageOutput {
	public Integer pageTitleResourceId;
	public String redirectCompleteMessage;

}
