package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class PortfolioStocksNsdqMobileOutput extends BaseGsonOutput {

	public BigDecimal totalCanSellCount;

	public String stockCode;

	public String stockName;

	public String warrantStockInd;

	public String lastPrice;

	public String netChangeRatio;

	public String totalPortCount;

	public String unitCost;

	public String profLossAmnt;

}
