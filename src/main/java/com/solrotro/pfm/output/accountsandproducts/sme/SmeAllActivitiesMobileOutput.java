package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.output.dashboard.DashboardProductFilterModelOutput;
import java.util.List;

public class SmeAllActivitiesMobileOutput extends BaseGsonOutput {

	public DashboardProductFilterModelOutput productFilterModelOutput;

	public List<DashboardRecentActivitiesSummaryItemMobileOutput> activityItemsList;

	public boolean hasMore;

	public List<ComboOutputData> periodList;

	public List<ComboOutputData> statusOptionsList;

	public boolean allProductActivitiesActivity;

	public String startDate;

	public String endDate;

	public String futureDate;

	public String pastDate;

	public List<ComboOutputData> creditDebtOptionsList;

	public List<ComboOutputData> tagOptionsList;

	public List<ComboOutputData> currencyOptionsList;

	public DashboardProductFilterModelOutput getProductFilterModelOutput() {
		return productFilterModelOutput;
	}

	public List<DashboardRecentActivitiesSummaryItemMobileOutput> getActivityItemsList() {
		return activityItemsList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public List<ComboOutputData> getPeriodList() {
		return periodList;
	}

	public List<ComboOutputData> getStatusOptionsList() {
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

	public List<ComboOutputData> getCreditDebtOptionsList() {
		return creditDebtOptionsList;
	}

	public List<ComboOutputData> getTagOptionsList() {
		return tagOptionsList;
	}

	public List<ComboOutputData> getCurrencyOptionsList() {
		return currencyOptionsList;
	}

	public void setHasMore(boolean p0) {
		this.hasMore = p0;
	}

}
