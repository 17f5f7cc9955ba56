package com.solrotro.pfm.input.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonInput;

public class ExchangeTransactionSummaryListMobileInput extends BaseGsonInput {

	public String currency;

	public String period;

	public ExchangeTransactionSummaryListMobileInput(String currency, String period) {
		this.currency = currency;
		this.period = period;
	}

}
