package com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeTransactionSummaryEntryMobileOutput extends BaseGsonOutput {

	public String currencies;

	public String periods;

	public int defaultSummaries;

	public String getCurrencies() {
		return currencies;
	}

	public String getPeriods() {
		return periods;
	}

	public int getDefaultSummaries() {
		return defaultSummaries;
	}

}
