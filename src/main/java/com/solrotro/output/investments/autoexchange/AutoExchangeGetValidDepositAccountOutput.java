package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class AutoExchangeGetValidDepositAccountOutput extends BaseGsonOutput {

	public String hasNoDepositAccount;

	public String depositAccounts;

}
