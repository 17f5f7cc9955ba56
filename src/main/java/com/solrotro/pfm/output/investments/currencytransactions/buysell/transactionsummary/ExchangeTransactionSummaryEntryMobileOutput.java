package com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ExchangeTransactionSummaryEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> currencies;

	public List<ComboOutputData> periods;

	public List<ExchangeTransactionSummaryListItemMobileOutput> defaultSummaries;

	public List<ComboOutputData> getCurrencies() {
		return currencies;
	}

	public List<ComboOutputData> getPeriods() {
		return periods;
	}

	public List<ExchangeTransactionSummaryListItemMobileOutput> getDefaultSummaries() {
		return defaultSummaries;
	}

}
