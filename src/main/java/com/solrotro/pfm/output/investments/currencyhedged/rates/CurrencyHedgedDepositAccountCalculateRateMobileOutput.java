package com.solrotro.pfm.output.investments.currencyhedged.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyHedgedDepositAccountCalculateRateMobileOutput extends BaseGsonOutput {

}
