package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockAccountOpeningStep5MobileOutput extends BaseGsonOutput {

	public String confitmityInfoText;

	public String getConfitmityInfoText() {
		return confitmityInfoText;
	}

}
