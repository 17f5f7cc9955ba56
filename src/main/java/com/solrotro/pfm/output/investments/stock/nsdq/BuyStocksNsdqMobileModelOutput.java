package com.solrotro.pfm.output.investments.stock.nsdq;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The stocks that can be bought, and the ones searched last (StocksForBuySellNsdqMobileOutput.buyStocksModel).
 */
public class BuyStocksNsdqMobileModelOutput extends BaseGsonOutput {

	public List<PortfolioStocksNsdqMobileOutput> allStocks;

	public List<PortfolioStocksNsdqMobileOutput> lastSearchedStocksList;

}
