package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksCashFlowDetailListItemMobileOutput extends BaseGsonOutput {

	public String stockCode;

	public String takasProcDate;

	public String explanation;

	public String procPrice;

	public String procLot;

	public String procAmount;

	public String commAmount;

}
