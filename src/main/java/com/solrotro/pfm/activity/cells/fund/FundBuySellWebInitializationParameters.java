package com.solrotro.pfm.activity.cells.fund;

import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters;

/** What the fund transactions hub web page is opened with: where from, buy or sell, and whether a deep link opened it. */
public class FundBuySellWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;
	public String buyOrSell;
	public boolean fromDeeplink;
}
