package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SmeAllActivitiesMobileOutput extends BaseGsonOutput {

	public String productFilterModelOutput;

	public String activityItemsList;

	public boolean hasMore;

	public String periodList;

	public String statusOptionsList;

	public boolean allProductActivitiesActivity;

	public String startDate;

	public String endDate;

	public String futureDate;

	public String pastDate;

	public String creditDebtOptionsList;

	public String tagOptionsList;

	public String currencyOptionsList;

	public String getProductFilterModelOutput() {
		return productFilterModelOutput;
	}

	public String getActivityItemsList() {
		return activityItemsList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public String getPeriodList() {
		return periodList;
	}

	public String getStatusOptionsList() {
		return statusOptionsList;
	}

	public boolean isAllProductActivitiesActivity() {
		return allProductActivitiesActivity;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getFutureDate() {
		return futureDate;
	}

	public String getPastDate() {
		return pastDate;
	}

	public String getCreditDebtOptionsList() {
		return creditDebtOptionsList;
	}

	public String getTagOptionsList() {
		return tagOptionsList;
	}

	public String getCurrencyOptionsList() {
		return currencyOptionsList;
	}

	public void setHasMore(boolean p0) {
		this.hasMore = p0;
	}

}
