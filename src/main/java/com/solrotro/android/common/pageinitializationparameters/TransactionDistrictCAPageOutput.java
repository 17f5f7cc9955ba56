package com.solrotro.android.common.pageinitializationparameters;


public class TransactionDistrictCAPageOutput extends NavigationCommonBasePageOutput {

	public String selectedCityItemValue;

	public String selectedDistrictItemValue;

	public String selectedBranchItemValue;

	public String transactionType;

}
