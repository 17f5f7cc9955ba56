package com.solrotro.android.common.pageinitializationparameters;


public class StocksCashFlowAndClearingDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String saveInstance;

}
