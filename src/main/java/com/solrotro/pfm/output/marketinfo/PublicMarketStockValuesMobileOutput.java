package com.solrotro.pfm.output.marketinfo;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicMarketStockValuesMobileOutput extends BaseGsonOutput {

	public String marketList;

	public String extraInfo;

}
