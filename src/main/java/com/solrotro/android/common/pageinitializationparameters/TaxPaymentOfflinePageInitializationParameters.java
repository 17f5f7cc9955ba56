package com.solrotro.android.common.pageinitializationparameters;


public class TaxPaymentOfflinePageInitializationParameters extends NavigationCommonBasePageOutput {

	public String selfPayment;

	public String taxType;

	public String output;

}
