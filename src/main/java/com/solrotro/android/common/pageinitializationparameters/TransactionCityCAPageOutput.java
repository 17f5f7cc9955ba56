package com.solrotro.android.common.pageinitializationparameters;


public class TransactionCityCAPageOutput extends NavigationCommonBasePageOutput {

	public String selectedCityItemValue;

	public String selectedDistrictItemValue;

	public String selectedBranchItemValue;

	public String cityList;

	public String transactionType;

	public String typeValue;

	public boolean selfPayment;

}
