package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

import java.util.List;

/**
 * The cash flow tab of one investment account: the customer's investment accounts, the account's
 * T, T+1 and T+2 balances and its cash flow lines.
 */
public class StocksCashFlowMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentAccountsModel;

	public StocksCashFlowAccountSummaryMobileOutput accountSummaryInfo;

	public boolean showNoCashFlowData;

	public List<StocksCashFlowDetailListItemMobileOutput> cashFlowDetailList;

}
