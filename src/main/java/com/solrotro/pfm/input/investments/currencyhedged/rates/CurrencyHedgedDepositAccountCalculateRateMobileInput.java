package com.solrotro.pfm.input.investments.currencyhedged.rates;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyHedgedDepositAccountCalculateRateMobileInput extends BaseGsonInput {

	public String selectedRateRowString;

}
