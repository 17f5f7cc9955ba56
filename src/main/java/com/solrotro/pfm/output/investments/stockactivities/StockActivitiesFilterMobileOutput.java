package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockActivitiesFilterMobileOutput extends BaseGsonOutput {

	public String hasNoInvestmentAccount;

	public String investmentContainerModel;

	public String activityTypes;

	public String startDate;

	public String endDate;

}
