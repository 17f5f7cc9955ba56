package com.solrotro.pfm.output.investments.stock.nsdq;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class StocksForBuySellNsdqMobileOutput extends BaseGsonOutput {

	public boolean investmentCenterAccountFlag;

	public BigDecimal lowLimit;

	public BigDecimal highSerbestLimit;

	public BigDecimal lowLimitForSellProcess;

	public PortfolioStocksNsdqMobileModelOutput portfolioStocksMobile;

	public BuyStocksNsdqMobileModelOutput buyStocksModel;

	public String kapanisFiyatFlag;

}
