package com.solrotro.pfm.output.investments.etimedepositaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountAccountsMobileOutput extends BaseGsonOutput {

	public String selectedCurrency;

	public String selectedAmount;

	public String accountsContainer;

	public String showMultipleAccountSelection;

	public String hasNoAvailableAccount;

}
