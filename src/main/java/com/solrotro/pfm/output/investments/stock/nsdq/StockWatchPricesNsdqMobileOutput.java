package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.marketinfo.MarketInfoMobileOutput;
import java.math.BigDecimal;
import java.util.List;

public class StockWatchPricesNsdqMobileOutput extends BaseGsonOutput {

	public MarketInfoMobileOutput stockInfo;

	public List<String> marketPriceList;

	public BigDecimal dengeleyiciEmirValue;

}
