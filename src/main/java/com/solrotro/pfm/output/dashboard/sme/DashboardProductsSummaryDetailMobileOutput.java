package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardProductsSummaryDetailMobileOutput extends BaseGsonOutput {

	public String rowItems;

	public String deleteItem;

	public String selectedRowItems;

}
