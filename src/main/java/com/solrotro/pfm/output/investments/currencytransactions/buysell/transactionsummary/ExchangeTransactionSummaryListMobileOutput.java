package com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeTransactionSummaryListMobileOutput extends BaseGsonOutput {

	public int summaries;

	public int getSummaries() {
		return summaries;
	}

}
