package com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeTransactionSummaryListItemMobileOutput extends BaseGsonOutput {

	public String currencyPair;

	public String totalSellAmount;

	public String averageSellRateAmount;

	public String totalBuyAmount;

	public String averageBuyRateAmount;

	public String getCurrencyPair() {
		return currencyPair;
	}

	public String getTotalSellAmount() {
		return totalSellAmount;
	}

	public String getAverageSellRateAmount() {
		return averageSellRateAmount;
	}

	public String getTotalBuyAmount() {
		return totalBuyAmount;
	}

	public String getAverageBuyRateAmount() {
		return averageBuyRateAmount;
	}

}
