package com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ExchangeTransactionSummaryListMobileOutput extends BaseGsonOutput {

	public List<ExchangeTransactionSummaryListItemMobileOutput> summaries;

	public List<ExchangeTransactionSummaryListItemMobileOutput> getSummaries() {
		return summaries;
	}

}
