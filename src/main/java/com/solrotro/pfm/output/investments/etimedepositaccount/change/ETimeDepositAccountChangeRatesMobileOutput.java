package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeRatesMobileOutput extends BaseGsonOutput {

	public ETimeDepositAccountRatesContainerNwOutput calculatedRatesContainer;

	public ETimeDepositAccountRatesContainerNwOutput ratesContainer;

}
