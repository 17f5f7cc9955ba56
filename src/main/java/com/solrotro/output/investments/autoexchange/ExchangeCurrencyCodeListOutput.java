package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeCurrencyCodeListOutput extends BaseGsonOutput {

	public String sellCurrRate;

	public String minSellRate;

	public String maxBuyRate;

	public String buyCurrRate;

}
