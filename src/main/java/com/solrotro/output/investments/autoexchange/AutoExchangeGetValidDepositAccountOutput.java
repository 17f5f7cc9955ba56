package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeGetValidDepositAccountOutput extends BaseGsonOutput {

	public boolean hasNoDepositAccount;

	public String depositAccounts;

}
