package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class StockWatchPricesNsdqMobileOutput extends BaseGsonOutput {

	public StockInfo stockInfo;

	public List<String> marketPriceList;

	public BigDecimal dengeleyiciEmirValue;

	/** The chosen stock's data: its one module. */
	public static class StockInfo {
		public List<StockWatchSearchNsdqMobileOutput> modules;
	}

}
