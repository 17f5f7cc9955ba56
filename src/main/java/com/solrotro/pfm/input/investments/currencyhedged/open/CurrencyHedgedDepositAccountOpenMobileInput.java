package com.solrotro.pfm.input.investments.currencyhedged.open;

import com.solrotro.android.bean.BaseGsonInput;

/** Opens the currency hedged deposit entry for one account kind (e.g. "VKT"). */
public class CurrencyHedgedDepositAccountOpenMobileInput extends BaseGsonInput {

    public String accountKindCode;

    public CurrencyHedgedDepositAccountOpenMobileInput() {
    }

    public CurrencyHedgedDepositAccountOpenMobileInput(String accountKindCode) {
        this.accountKindCode = accountKindCode;
    }
}
