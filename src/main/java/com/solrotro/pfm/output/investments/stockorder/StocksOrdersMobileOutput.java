/*
 * Describes one stock order as public fields: raw values such as procDate, procType and procPrice
 * sit beside ready-made display Strings such as procDateDisplayValue, and this class does no
 * formatting of its own. Numbers use BigDecimal, codes and flags are mostly Strings, and
 * orderCancelAllowed is the only boolean.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StocksOrdersMobileOutput extends BaseGsonOutput {

	public String instanceId;

	public String headerId;

	public String marketTypeDisplayValue;

	public String processTypeDisplayValue;

	public String procDateDisplayValue;

	public String procTimeDisplayValue;

	public String procDateAndTimeDisplayValue;

	/**
	 * Carries its own int color codes, separate from statusCodeColor below; nothing here keeps the
	 * two in step.
	 */
	public StockOrderStatusInfoMobileOutput statusInfo;

	public BigDecimal lastPrice;

	public BigDecimal bidPrice;

	public BigDecimal askPrice;

	public BigDecimal procCount;

	public String procDate;

	public BigDecimal procLot;

	public String procType;

	public String changeCode;

	public String itemValue;

	public String stockSpecCode;

	public String stockSpecCode2;

	public String stockCode;

	public String statusCode;

	public String orderPriceDisplayValue;

	public String statusDisplayValue;

	public String predicateCode;

	public String nextChainFlag;

	public String chainFlag;

	public String predicateId;

	public String channelCode;

	public String freePriceFlag;

	public String singleMultCode;

	public BigDecimal seanceCount;

	public BigDecimal initiatorBrCode;

	public BigDecimal seanceNum;

	public String sourceId;

	public String sourceCode;

	public BigDecimal procPrice;

	public String referenceId;

	public BigDecimal remSeanceCount;

	public String doneFlag;

	public String commBonusFlag;

	public String splitFlag;

	public String splitId;

	public BigDecimal realizedAvgPrice;

	public BigDecimal remCount;

	public String loanOptionInd;

	public BigDecimal realizedCount;

	public String shortSellingFlag;

	public String blockageId;

	public String orgOrderId;

	public String orderType;

	/**
	 * Defaults to 0 when not assigned.
	 */
	public int statusCodeColor;

	/**
	 * Defaults to false, so cancelling reads as not allowed unless it is set.
	 */
	public boolean orderCancelAllowed;
}
