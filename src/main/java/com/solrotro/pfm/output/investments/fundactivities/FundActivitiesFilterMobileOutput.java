package com.solrotro.pfm.output.investments.fundactivities;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class FundActivitiesFilterMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccount;

	public AccountCardMobileContainerOutput accounts;

	public String startDate;

	public String endDate;

}
