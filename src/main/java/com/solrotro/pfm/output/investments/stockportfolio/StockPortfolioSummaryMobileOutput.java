package com.solrotro.pfm.output.investments.stockportfolio;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The stock portfolio's header: the holdings' total value, their total profit or loss, the
 * account's available balance and its related account number (formatted texts).
 */
public class StockPortfolioSummaryMobileOutput extends BaseGsonOutput {

	public String totalAmount;

	public String totalProfitLoss;

	public String availableBalance;

	public String accountNumber;

}
