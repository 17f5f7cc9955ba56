package com.solrotro.android.common.pageinitializationparameters;


public class TaxDebtSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean isMultipleSelection;

	public String listData;

	public String debtPaymentComponentModeMultiple;

}
