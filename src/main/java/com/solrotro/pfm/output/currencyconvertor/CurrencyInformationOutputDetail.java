package com.solrotro.pfm.output.currencyconvertor;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Holds one currency's code, name, unit amount, and sell and purchase amounts as exact BigDecimal
 * values.
 */
public class CurrencyInformationOutputDetail extends BaseGsonOutput {
    public String currencyCode;
    public String currencyName;
    public BigDecimal unitAmount;
    public BigDecimal sellAmount;
    public BigDecimal purchaseAmount;
}
