package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

public class ArbitrageEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoFromForeignCurrencyAccount;

	public boolean hasNoToForeignCurrencyAccount;

	public String pariteOptionList;

	public MinMaxLimitMobileOutput goldLimits;

	public LimitMobileOutput limits;

	public String fromForeignCurrencyAccounts;

	public String toForeignCurrencyAccounts;

	public void setFromForeignCurrencyAccounts(String p0) {
		this.fromForeignCurrencyAccounts = p0;
	}

}
