package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class AppPromoteMobileOutput extends BaseGsonOutput {

	public String itemValue;

	public String shouldBeDisplayedOnTop;

	public String promotionSummary;

}
