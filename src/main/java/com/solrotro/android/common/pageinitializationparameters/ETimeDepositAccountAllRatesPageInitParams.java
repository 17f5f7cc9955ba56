package com.solrotro.android.common.pageinitializationparameters;


public class ETimeDepositAccountAllRatesPageInitParams extends NavigationCommonBasePageOutput {

	public String allRatesOutput;

	public boolean shouldShowAmountWarning;

	public String isSECURECall;

}
