/*
 * Describes one stock order row: its identifiers, status, prices, counts and display strings, and
 * which actions it allows. It implements Selectable by storing the selection in isSelected, so a
 * list can mark rows without touching any other field.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stockorder.StockOrderStatusInfoMobileOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class StocksOrdersNwMobileOutput extends BaseGsonOutput implements Selectable {

	public StocksOrdersNwMobileOutput() {
	}
	
	// Seçilen stock order id
	public String orderId;
	public String referenceId;
	
	// Seçilen stock order in durum bilgisi
	public StockOrderStatusInfoMobileOutput statusInfo;
	
	public String stockCode;
	
	public String remaningSeanceDisplayValue;
	
	public String orderType;

	public String orderPriceDisplayValue;
	public String chainFlag;
	
	public String processTypeDisplayValue;
	
	public String procDate;
	public String procTime;
	public String procTimeDisplayValue;
	public BigDecimal procPrice;
	public String freePriceFlag;

	public String statusCode;
	public String statusDisplayValue;
	public String procType;
	public BigDecimal bidPrice;
	public String doneFlag;

	public int statusCodeColor;
	
	public BigDecimal lastPrice;
	public BigDecimal askPrice;
	public BigDecimal procCount;
	public BigDecimal seanceCount;
	public BigDecimal remSeanceCount;
	public String arrFiller;
	public String changeCode;
	public BigDecimal seanceNum;
	public String singleMultCode;
	public String predicateId;
	public String predicateCode;
	public String itemValue;
	
	public String nextChainFlag;
	
	/**
	 * These are two independent booleans, so a row may allow both actions, either one or neither.
	 */
	public boolean orderCancelAllowed;
	public boolean orderEditAllowed;
	public String shortSellingFlag;
	
	public BigDecimal remCount;
	public BigDecimal realizedCount;
	public String procDateDisplayValue;
	
	/**
	 * Backs setSelected and isSelected. The public field and the two accessors read and write the
	 * same value, so a change made one way is seen the other way.
	 */
	public boolean isSelected;

	@Override
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public boolean isSelected() {
		return this.isSelected;
	}
}
