package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksClearingDetailListItemMobileOutput extends BaseGsonOutput {

	public String stockCode;

	public String tCount;

	public String t1Count;

	public String t2Count;

	public String lastPrice;

}
