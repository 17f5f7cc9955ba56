package com.solrotro.pfm.input.investments.currencyhedged.open;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

/** Asks for the currency hedged deposit's rates: an amount in a currency, hedged against an index currency. */
public class CurrencyHedgedDepositAccountOpenRatesMobileInput extends BaseGsonInput {

    public BigDecimal amount;

    public String currencyType;

    public String indexCurrencyType;

    public String selectedComboItemValue;

    public String operation;

    public BigDecimal conversionAmount;

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setConversionAmount(BigDecimal conversionAmount) {
        this.conversionAmount = conversionAmount;
    }

    public void setIndexCurrencyType(String indexCurrencyType) {
        this.indexCurrencyType = indexCurrencyType;
    }
}
