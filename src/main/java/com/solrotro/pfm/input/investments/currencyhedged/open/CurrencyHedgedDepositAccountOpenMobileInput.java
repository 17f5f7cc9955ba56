package com.solrotro.pfm.input.investments.currencyhedged.open;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyHedgedDepositAccountOpenMobileInput extends BaseGsonInput {

}
