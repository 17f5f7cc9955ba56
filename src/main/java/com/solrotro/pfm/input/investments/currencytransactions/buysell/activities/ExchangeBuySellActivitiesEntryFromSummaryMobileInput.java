package com.solrotro.pfm.input.investments.currencytransactions.buysell.activities;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellActivitiesEntryFromSummaryMobileInput extends BaseGsonInput {

	public String currencyPair;

	public String period;

	public ExchangeBuySellActivitiesEntryFromSummaryMobileInput(String currencyPair, String period) {
		this.currencyPair = currencyPair;
		this.period = period;
	}

}
