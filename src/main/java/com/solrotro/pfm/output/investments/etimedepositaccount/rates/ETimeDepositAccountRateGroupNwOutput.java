package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountRateGroupNwOutput extends BaseGsonOutput {

	public String groupLabel;

	public String amount;

	public String currency;

}
