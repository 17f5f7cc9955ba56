package com.solrotro.pfm.input.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountInvestAccountConfirmMobileInput extends BaseGsonInput {

	public String selectedAccountsAmounts;

}
