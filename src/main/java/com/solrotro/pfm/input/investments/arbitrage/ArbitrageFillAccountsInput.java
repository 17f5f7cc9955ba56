package com.solrotro.pfm.input.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonInput;

public class ArbitrageFillAccountsInput extends BaseGsonInput {

	public String currencyCodeToBuy;

	public String currencyCodeToSell;

}
