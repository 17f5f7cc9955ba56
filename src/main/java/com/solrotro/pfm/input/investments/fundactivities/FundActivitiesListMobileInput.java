package com.solrotro.pfm.input.investments.fundactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class FundActivitiesListMobileInput extends BaseGsonInput {

	public String filterStartDate;

	public String filterEndDate;

	public String accountItemValue;

}
