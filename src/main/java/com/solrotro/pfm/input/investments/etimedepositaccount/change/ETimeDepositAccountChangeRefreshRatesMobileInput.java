package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountChangeRefreshRatesMobileInput extends BaseGsonInput {

	public String selectedComboItemValue;

	public String amount;

}
