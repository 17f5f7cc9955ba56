package com.solrotro.pfm.output.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountInvestRatesMobileOutput extends BaseGsonOutput {

	public String selectedAmount;

	public String selectedCurrency;

	public String ratesContainer;

	public boolean dueDateWorkday;

}
