package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class ChecksDashboardSummaryOutput extends BaseGsonOutput {

	public String paymentChecksSummary;

	public String collateralChecksSummary;

	public String dateItems;

	public String currencyItems;

}
