package com.solrotro.pfm.output.investments.stock.nsdq;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The stocks of the investment account's portfolio that can be sold (StocksForBuySellNsdqMobileOutput.portfolioStocksMobile).
 */
public class PortfolioStocksNsdqMobileModelOutput extends BaseGsonOutput {

	public List<PortfolioStocksNsdqMobileOutput> portfolioStocksList;

}
