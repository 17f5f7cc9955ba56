package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonOutput;

public class ArbitrageEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoFromForeignCurrencyAccount;

	public boolean hasNoToForeignCurrencyAccount;

	public String pariteOptionList;

	public String goldLimits;

	public String limits;

	public String fromForeignCurrencyAccounts;

	public String toForeignCurrencyAccounts;

	public void setFromForeignCurrencyAccounts(String p0) {
		this.fromForeignCurrencyAccounts = p0;
	}

}
