package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeEntryMobileOutput extends BaseGsonOutput {

	public String ratesContainer;

	public String identityHeaderCombo;

	public String currency;

	public String netTotalBalance;

	public String dueDateWorkday;

	public String accountBalance;

}
