package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountChangeExtensionMobileInput extends BaseGsonInput {

	public String selectedAccountsAmounts;

}
