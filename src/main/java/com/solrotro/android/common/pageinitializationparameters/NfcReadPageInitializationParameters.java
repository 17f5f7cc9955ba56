package com.solrotro.android.common.pageinitializationparameters;


public class NfcReadPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String output;

}
