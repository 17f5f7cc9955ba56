package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeRatesMobileOutput extends BaseGsonOutput {

	public String calculatedRatesContainer;

	public String ratesContainer;

}
