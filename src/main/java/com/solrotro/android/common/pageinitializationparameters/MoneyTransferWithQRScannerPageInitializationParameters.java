package com.solrotro.android.common.pageinitializationparameters;


public class MoneyTransferWithQRScannerPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String isPublic;

}
