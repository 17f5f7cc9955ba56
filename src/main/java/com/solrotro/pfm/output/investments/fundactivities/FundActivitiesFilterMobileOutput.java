package com.solrotro.pfm.output.investments.fundactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundActivitiesFilterMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccount;

	public String accounts;

	public String startDate;

	public String endDate;

}
