package com.solrotro.pfm.input.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountCalculateRateMobileInput extends BaseGsonInput {

	public String selectedRateRowString;

}
