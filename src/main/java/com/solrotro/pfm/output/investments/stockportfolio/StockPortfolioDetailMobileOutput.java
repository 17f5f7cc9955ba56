package com.solrotro.pfm.output.investments.stockportfolio;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockPortfolioDetailMobileOutput extends BaseGsonOutput {

	public boolean showOnTable;

	public String stockCode;

	public String showOnPie;

	public String portfolioWeight;

	public String portfolioWeightPercentStr;

	public String clickablePie;

	public String colorContainer;

	public String amountChangeRatio;

	public String stockAmount;

	public String stockCount;

	public String unitCost;

	public String profitLossAmount;

	public String profitLossAmountState;

	public String sellablePortfolio;

}
