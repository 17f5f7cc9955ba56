package com.solrotro.pfm.output.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonOutput;

public class AllStocksDetailNwMobileOutput extends BaseGsonOutput {

	public String itemValue;

}
