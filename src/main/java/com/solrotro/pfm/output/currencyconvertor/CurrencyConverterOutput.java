package com.solrotro.pfm.output.currencyconvertor;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds a list of per-currency rate entries together with one tax value.
 */
public class CurrencyConverterOutput extends BaseGsonOutput {
    public List<CurrencyInformationOutputDetail> currencyList;
    public BigDecimal tax;
}
