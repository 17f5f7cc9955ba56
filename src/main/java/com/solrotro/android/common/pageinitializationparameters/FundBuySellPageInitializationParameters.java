/*
 * Tells the fund buy/sell page which tab to open and which account and unit numbers are
 * preselected.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class FundBuySellPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public int selectedTab;
	public String selectedAccountNum;
	public String selectedAccountUnitNum;
}
