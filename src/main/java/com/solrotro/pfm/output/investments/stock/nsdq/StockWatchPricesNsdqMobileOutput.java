package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockWatchPricesNsdqMobileOutput extends BaseGsonOutput {

	public StockInfo stockInfo;

	public List<StockPriceMobileData> marketPriceList;

	public BigDecimal dengeleyiciEmirValue;

	/** The chosen stock's search rows (the page reads the first). */
	public static class StockInfo extends BaseGsonOutput {

		public ArrayList<StockWatchSearchNsdqMobileOutput> modules;

	}

}
