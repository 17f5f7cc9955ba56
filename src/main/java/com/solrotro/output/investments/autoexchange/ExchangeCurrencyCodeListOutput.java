package com.solrotro.output.investments.autoexchange;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeCurrencyCodeListOutput extends BaseGsonOutput {

	public String currencyCode;

	public BigDecimal sellCurrRate;

	public BigDecimal minSellRate;

	public BigDecimal maxBuyRate;

	public BigDecimal buyCurrRate;

}
