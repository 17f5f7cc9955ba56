package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class PortfolioStocksNsdqMobileOutput extends BaseGsonOutput {

	public String totalCanSellCount;

	public String stockCode;

	public String stockName;

	public String warrantStockInd;

	public String lastPrice;

	public String netChangeRatio;

	public String totalPortCount;

	public String unitCost;

	public String profLossAmnt;

}
