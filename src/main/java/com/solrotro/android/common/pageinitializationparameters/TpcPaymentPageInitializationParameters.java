package com.solrotro.android.common.pageinitializationparameters;


public class TpcPaymentPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String plateInput;

	public String taxTypeName;

}
