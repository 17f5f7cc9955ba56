package com.solrotro.input.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonInput;

public class AutoExchangeGetValidDepositAccountsMobileInput extends BaseGsonInput {

	public String selectedCurrency;

}
