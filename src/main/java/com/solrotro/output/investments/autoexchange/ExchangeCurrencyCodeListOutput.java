package com.solrotro.output.investments.autoexchange;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeCurrencyCodeListOutput extends BaseGsonOutput {

	public BigDecimal sellCurrRate;

	public String minSellRate;

	public String maxBuyRate;

	public BigDecimal buyCurrRate;

}
