package com.solrotro.android.common.pageinitializationparameters;


public class TaxCodeSearchableSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String listData;

}
