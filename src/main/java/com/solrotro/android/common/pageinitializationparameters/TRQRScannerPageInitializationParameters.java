package com.solrotro.android.common.pageinitializationparameters;


public class TRQRScannerPageInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean isPublic;

}
