package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardProductsSummaryItemMobileOutput extends BaseGsonOutput {

	public String rightTextValue;

	public String leftTextValue;

	public String leftTextSize;

	public String leftTextColor;

	public String rightTextSize;

	public String rightTextColor;

}
