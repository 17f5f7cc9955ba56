package com.solrotro.pfm.input.marketinfo;

import com.solrotro.android.bean.BaseGsonInput;

public class MarketInfoMobileGraphInput extends BaseGsonInput {

	public String period;

	public String symbol;

	public String width;

	public String height;

}
