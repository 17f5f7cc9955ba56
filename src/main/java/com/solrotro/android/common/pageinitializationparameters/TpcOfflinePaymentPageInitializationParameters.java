package com.solrotro.android.common.pageinitializationparameters;

public class TpcOfflinePaymentPageInitializationParameters extends NavigationCommonBasePageOutput {

	public String taxTypeName;

	public TpcOfflinePaymentPageInitializationParameters(String taxTypeName) {
		this.taxTypeName = taxTypeName;
	}

}
