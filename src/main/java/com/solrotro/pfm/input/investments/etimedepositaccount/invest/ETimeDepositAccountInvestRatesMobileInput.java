package com.solrotro.pfm.input.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountInvestRatesMobileInput extends BaseGsonInput {

	public String accountNum;

	public String branchNum;

	public String amount;

	public String selectedAccountItemValue;

}
