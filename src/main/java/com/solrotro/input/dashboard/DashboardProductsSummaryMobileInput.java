package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class DashboardProductsSummaryMobileInput extends BaseGsonInput {

	public String corporationNumItemValue;

	public String productType;

	public String searchText;

}
