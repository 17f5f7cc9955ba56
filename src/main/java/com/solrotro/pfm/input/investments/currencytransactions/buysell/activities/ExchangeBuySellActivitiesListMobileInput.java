package com.solrotro.pfm.input.investments.currencytransactions.buysell.activities;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeBuySellActivitiesListMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String currencyPair;

	public String transactionType;

	public String accountItemValue;

	public ExchangeBuySellActivitiesListMobileInput(String startDate, String endDate, String currencyPair, String transactionType, String accountItemValue) {
		this.startDate = startDate;
		this.endDate = endDate;
		this.currencyPair = currencyPair;
		this.transactionType = transactionType;
		this.accountItemValue = accountItemValue;
	}

}
