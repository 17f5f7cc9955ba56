package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.output.dashboard.DashboardProductFilterModelOutput;
import java.util.List;

public class SmeAllActivitiesMobileOutput extends BaseGsonOutput {

	public DashboardProductFilterModelOutput productFilterModelOutput;

	public List<String> activityItemsList;

	public boolean hasMore;

	public String periodList;

	public String statusOptionsList;

	public boolean allProductActivitiesActivity;

	public String startDate;

	public String endDate;

	public String futureDate;

	public String pastDate;

	public List<String> creditDebtOptionsList;

	public List<String> tagOptionsList;

	public List<String> currencyOptionsList;

	public DashboardProductFilterModelOutput getProductFilterModelOutput() {
		return productFilterModelOutput;
	}

	public List<String> getActivityItemsList() {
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

	public List<String> getCreditDebtOptionsList() {
		return creditDebtOptionsList;
	}

	public List<String> getTagOptionsList() {
		return tagOptionsList;
	}

	public List<String> getCurrencyOptionsList() {
		return currencyOptionsList;
	}

	public void setHasMore(boolean p0) {
		this.hasMore = p0;
	}

}
