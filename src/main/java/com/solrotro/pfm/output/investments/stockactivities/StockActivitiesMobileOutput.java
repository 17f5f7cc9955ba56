package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockActivitiesMobileOutput extends BaseGsonOutput {

	public String activityList;

	public String hasNoItem;

}
