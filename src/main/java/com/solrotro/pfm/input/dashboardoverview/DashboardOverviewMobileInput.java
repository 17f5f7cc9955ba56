package com.solrotro.pfm.input.dashboardoverview;

import com.solrotro.android.bean.BaseGsonInput;

public class DashboardOverviewMobileInput extends BaseGsonInput {

	public boolean showActivityFeed;

	public boolean showCalendar;

	public boolean showGoalTracker;

	public boolean showSpendingEarning;

	public boolean showFinancialSummary;

	public boolean creditAccountsShown;

	public boolean showCreditAndVirtualCards;

	public boolean showAccountBalancesCorporate;

	public boolean showAccountBalances;

}
