package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellRateFreezeEntryMobileOutput extends BaseGsonOutput {

	public String buySellMode;

	public String showNoAccountMessage;

	public String totalTime;

	public String currencyPair;

	public String processRate;

	public String sellCurrencyAccountContainer;

	public String buyCurrencyAccountContainer;

	public String unitAmount;

	public String freezeCount;

	public String goldLimits;

	public String limits;

	public String noAccountCurrencyCode;

}
