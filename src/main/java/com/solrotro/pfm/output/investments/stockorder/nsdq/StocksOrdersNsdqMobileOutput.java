/*
 * Describes one stock order row that a list can mark as chosen through Selectable. Raw values sit
 * beside preformatted display Strings, and the status appears both as statusCodeColor and in the
 * color codes of statusInfo. Unlike StocksOrdersMobileOutput, it also carries orderEditAllowed,
 * isHEextention, orderId and remaningSeanceDisplayValue.
 */
package com.solrotro.pfm.output.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stockorder.StockOrderStatusInfoMobileOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class StocksOrdersNsdqMobileOutput extends BaseGsonOutput implements Selectable {

	public String changeCode;

	public String itemValue;

	public String stockCode;

	public String statusCode;

	public String orderType;

	public String orderTypeDisplayValue;

	public BigDecimal lastPrice;

	public BigDecimal bidPrice;

	public BigDecimal askPrice;

	public BigDecimal seanceCount;

	/**
	 * A String, while remSeanceCount below is a BigDecimal; nothing here links the two.
	 */
	public String remainingSeansValueForHEextention;

	public BigDecimal remSeanceCount;

	public String doneFlag;

	public BigDecimal procCount;

	public BigDecimal procPrice;

    public String orderPriceDisplayValue;

	public BigDecimal remCount;

	public String statusDisplayValue;

	public String shortSellingFlag;

	public BigDecimal realizedCount;
	
	public String procDate;

    public String procTime;

    public String procDateDisplayValue;

    public String procTimeDisplayValue;

	public String predicateCode;

	public String nextChainFlag;

	public String chainFlag;

	public String predicateId;

	public String freePriceFlag;

	public String singleMultCode;

	public BigDecimal seanceNum;

	public String referenceId;

	public String arrFiller;

	/**
	 * Both permission flags default to false, so each action reads as not allowed unless it is
	 * set.
	 */
	public boolean orderCancelAllowed;

	public boolean orderEditAllowed;

    public String processTypeDisplayValue;

    public int statusCodeColor;

    public StockOrderStatusInfoMobileOutput statusInfo;

    public boolean isHEextention;
	
	public String procType;
	
	public String orderId;

	public String remaningSeanceDisplayValue;
	
	/**
	 * Public, so it can be set without calling setSelected; both paths touch this one field, which
	 * starts false.
	 */
	public boolean isSelected;

	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}
	
}
