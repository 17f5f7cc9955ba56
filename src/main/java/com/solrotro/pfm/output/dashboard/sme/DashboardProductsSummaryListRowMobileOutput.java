package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardProductsSummaryListRowMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String selectionRowMobileOutput;

	public String searchString;

}
