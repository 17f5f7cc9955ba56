package com.solrotro.pfm.input.investments.currencyhedged.earlyclose;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyHedgedDepositCloseAccountConfirmMobileInput extends BaseGsonInput {

}
