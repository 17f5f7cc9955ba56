package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockWatchPricesNsdqMobileOutput extends BaseGsonOutput {

	public String stockInfo;

	public String marketPriceList;

	public String dengeleyiciEmirValue;

}
