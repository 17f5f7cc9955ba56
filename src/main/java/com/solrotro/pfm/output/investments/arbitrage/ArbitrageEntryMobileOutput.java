package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

public class ArbitrageEntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoFromForeignCurrencyAccount;

	public boolean hasNoToForeignCurrencyAccount;

	public List<ArbitragePariteMobileOutputData> pariteOptionList;

	public MinMaxLimitMobileOutput goldLimits;

	public LimitMobileOutput limits;

	public AccountCardMobileContainerOutput fromForeignCurrencyAccounts;

	public AccountCardMobileContainerOutput toForeignCurrencyAccounts;

	public void setFromForeignCurrencyAccounts(AccountCardMobileContainerOutput p0) {
		this.fromForeignCurrencyAccounts = p0;
	}

}
