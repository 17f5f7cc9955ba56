package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockActivityItemMobileOutput extends BaseGsonOutput {

	public String procDateDisplay;

	public String procTypeDisplay;

	public String stockCode;

	public String procCountDisplay;

	public String procPriceDisplay;

	public String procAmountDisplay;

	public String commAmountDisplay;

	public boolean transactionsVisible;

	public String itemValue;

}
