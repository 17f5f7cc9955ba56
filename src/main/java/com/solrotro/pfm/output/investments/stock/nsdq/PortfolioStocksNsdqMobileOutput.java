package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class PortfolioStocksNsdqMobileOutput extends AllStocksNsdqMobileOutput {

	public BigDecimal totalCanSellCount;

	public String stockName;

	public String warrantStockInd;

	public BigDecimal lastPrice;

	public BigDecimal netChangeRatio;

	public BigDecimal totalPortCount;

	public BigDecimal unitCost;

	public BigDecimal profLossAmnt;

}
