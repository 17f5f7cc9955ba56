package com.solrotro.output.investments.autoexchange;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeGetValidDepositAccountOutput extends BaseGsonOutput {

	public boolean hasNoDepositAccount;

	public AccountCardMobileContainerOutput depositAccounts;

}
