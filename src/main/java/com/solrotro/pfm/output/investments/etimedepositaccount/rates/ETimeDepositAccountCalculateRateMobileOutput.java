package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountCalculateRateMobileOutput extends BaseGsonOutput {

	public String dueMinPeriodNum;

	public String interestRate;

	public String dueDate;

	public String totalInterestAmount;

	public String totalStoppageAmount;

	public String netInterestAmount;

	public String lastAmount;

	public String campName;

}
