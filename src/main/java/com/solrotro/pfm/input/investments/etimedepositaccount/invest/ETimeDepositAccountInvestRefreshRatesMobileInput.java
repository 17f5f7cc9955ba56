package com.solrotro.pfm.input.investments.etimedepositaccount.invest;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountInvestRefreshRatesMobileInput extends BaseGsonInput {

	public String selectedComboItemValue;

}
