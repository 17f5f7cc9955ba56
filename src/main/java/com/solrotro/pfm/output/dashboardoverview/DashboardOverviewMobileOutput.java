/*
 * Bundles every section of the dashboard into one object: goals, activity feed, reminders, account
 * balances, spending and earnings, and cards. Each section is a separate nested container, and any
 * of them may be left unset. Only the corporate balances container has a setter, so all other
 * sections are assigned directly through their public fields.
 */
package com.solrotro.pfm.output.dashboardoverview;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutputForCardView;
import com.solrotro.pfm.output.accountsandproducts.TransCardsListDashboardOutputContainer;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutputContainer;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListModelOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsDashboardMobileOutput;

public class DashboardOverviewMobileOutput extends BaseGsonOutput {

	/**
	 * The server time is kept as a String and is not parsed here.
	 */
	public String currentServerTime;
	public GoalTrackerMobileOutputContainer goalTrackerContainer;
	public ActivityFeedMobileOutputContainer activityFeedContainer;
	public CalendarMobileReminderListModelOutput reminderContainer;
	public AccountBalancesMobileOutputContainer accountBalancesContainer;
	/**
	 * Holds a different type from accountBalancesContainer, so both balance views can sit side by
	 * side.
	 */
	public TransAccountMobileModelOutputForCardView accountBalancesCorporateContainer;
	public SpendingsAndEarningsDashboardMobileOutput spendingsAndEarningsContainer;
	public TransCardsListDashboardOutputContainer cardsContainer;

	/**
	 * Assigns the reference as is, with no copy or null check.
	 */
	public void setAccountBalancesCorporateContainer(final TransAccountMobileModelOutputForCardView accountBalancesCorporateContainer) {
		this.accountBalancesCorporateContainer = accountBalancesCorporateContainer;
	}
}
