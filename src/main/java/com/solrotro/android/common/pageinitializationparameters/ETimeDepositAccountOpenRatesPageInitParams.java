package com.solrotro.android.common.pageinitializationparameters;


public class ETimeDepositAccountOpenRatesPageInitParams extends NavigationCommonBasePageOutput {

	public boolean isSECURECall;

	public String purposeCode;

}
