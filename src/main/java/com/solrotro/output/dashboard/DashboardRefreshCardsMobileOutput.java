package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardRefreshCardsMobileOutput extends BaseGsonOutput {

	public boolean refreshCardArray;

	public String userProductCardTypes;

	public String userProductCardTitles;

	public String firstCardAfterRefresh;

}
