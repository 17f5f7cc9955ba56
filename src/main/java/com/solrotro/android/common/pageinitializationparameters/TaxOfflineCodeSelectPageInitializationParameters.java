package com.solrotro.android.common.pageinitializationparameters;


public class TaxOfflineCodeSelectPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String listData;

	public boolean selfPayment;

	public String transactionType;

}
