/*
 * Holds one stock's market and trading data as plain public fields with no behavior: prices and
 * amounts are BigDecimal for exact decimals, while codes and indicator flags are Strings. Any
 * object field that is never assigned stays null, so readers must check for null before doing
 * arithmetic.
 */
package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class AllStocksDetailNsdqMobileOutput extends BaseGsonOutput{

	public String itemValue;

	public BigDecimal lotCount;

	public BigDecimal basePrice;

	public BigDecimal lastPrice;

	public BigDecimal cloClosePrcAmnt;

	public String stockCode;

	public String stockName;

	public String statusCode;

	public String orderType;

	public BigDecimal bidPrice;

	public BigDecimal askPrice;

	public BigDecimal highPrice;

	public BigDecimal openPrice;

	/**
	 * seanceNum and seanceCount are BigDecimal like the prices, so compare them with compareTo
	 * rather than equals, because equals treats 1 and 1.0 as different.
	 */
	public BigDecimal seanceNum;

	public BigDecimal seanceCount;

	public BigDecimal netChangeRatio;

	public String subMarketCode;

	public String bistStockCode;

	public String warrantStockInd;

	public String certificateStockInd;

	public String singlePriceInd;

	public String prohibitedStockInd;

	public String marketMakingInd;

	public BigDecimal stepPrice;

	public String rightsCouponMarketInd;

	public BigDecimal buyingLimitAmount;

	public String marketCode;

	public BigDecimal imkbMaxCount;

	public String groupType;

	public String afeOrderStatus;

	public String cpoOrderStatus;

	public String arrFiller;

	public String imkbStatusCode;

	public String freeMarginFlag;

	public String nwstockInd;

}
