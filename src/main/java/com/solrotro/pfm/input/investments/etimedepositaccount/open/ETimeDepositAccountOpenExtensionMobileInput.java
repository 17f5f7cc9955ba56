package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountOpenExtensionMobileInput extends BaseGsonInput {

	public String selectedAccountsAmounts;

	public String accountName;

}
