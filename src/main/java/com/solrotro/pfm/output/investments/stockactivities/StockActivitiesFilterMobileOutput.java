package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockActivitiesFilterMobileOutput extends BaseGsonOutput {

	public boolean hasNoInvestmentAccount;

	public String investmentContainerModel;

	public List<String> activityTypes;

	public String startDate;

	public String endDate;

}
