package com.solrotro.pfm.output.investments.stockportfolio;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.widget.graph.model.GraphModel;
import java.math.BigDecimal;

public class StockPortfolioDetailMobileOutput extends BaseGsonOutput {

	public boolean showOnTable;

	public String stockCode;

	public boolean showOnPie;

	public BigDecimal portfolioWeight;

	public String portfolioWeightPercentStr;

	public boolean clickablePie;

	public GraphModel colorContainer;

	public String amountChangeRatio;

	public String stockAmount;

	public String stockCount;

	public String unitCost;

	public String profitLossAmount;

	public String profitLossAmountState;

	public Boolean sellablePortfolio;

}
