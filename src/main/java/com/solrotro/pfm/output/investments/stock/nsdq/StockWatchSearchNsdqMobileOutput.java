package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockWatchSearchNsdqMobileOutput extends BaseGsonOutput {

	public String buyingLimitAmount;

	public String freeMarginFlag;

	public String itemValue;

	public String orderDate;

	public String seanceList;

	public String orderTypeList;

}
