package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountRatesContainerNwOutput extends BaseGsonOutput {

	public String rateGroupList;

}
