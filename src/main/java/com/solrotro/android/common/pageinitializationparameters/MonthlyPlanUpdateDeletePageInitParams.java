package com.solrotro.android.common.pageinitializationparameters;


public class MonthlyPlanUpdateDeletePageInitParams extends NavigationCommonBasePageOutput {

	public boolean suggestion;

	public String itemCashFlow;

	public String itemValue;

	public boolean isSuggestion() {
		return suggestion;
	}

	public String getItemCashFlow() {
		return itemCashFlow;
	}

	public String getItemValue() {
		return itemValue;
	}

}
