package com.solrotro.pfm.input.investments.currencyhedged.open;

import com.solrotro.android.bean.BaseGsonInput;

/** Asks for the buy rate of one currency against TL. */
public class CurrencyHedgedDepositAccountReadExchangeRateMobileInput extends BaseGsonInput {

    public String currencyCode;

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
