package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountOpenNetBalanceMobileInput extends BaseGsonInput {

	public String currency;

}
