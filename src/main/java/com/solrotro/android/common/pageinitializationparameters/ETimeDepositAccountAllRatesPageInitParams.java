package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountAllRatesMobileOutput;

public class ETimeDepositAccountAllRatesPageInitParams extends NavigationCommonBasePageOutput {

	public ETimeDepositAccountAllRatesMobileOutput allRatesOutput;

	public boolean shouldShowAmountWarning;

	public boolean isSECURECall;

}
