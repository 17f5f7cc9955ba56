package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksForBuySellNsdqMobileOutput extends BaseGsonOutput {

	public String investmentCenterAccountFlag;

	public String lowLimit;

	public String highSerbestLimit;

	public String lowLimitForSellProcess;

	public String portfolioStocksMobile;

	public String buyStocksModel;

	public String kapanisFiyatFlag;

}
