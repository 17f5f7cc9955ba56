package com.solrotro.android.common.pageinitializationparameters;


public class TaxPaymentEntryPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String taxType;

}
