/*
 * Tells the dashboard how it was reached: a navigation type defaulting to 0, an optional target
 * activity with query parameters, and flags tied to login.
 */
package com.solrotro.android.common.pageinitializationparameters;

import java.util.HashMap;

public class DashboardInitializationParameters extends NavigationCommonBasePageOutput
{
	public Integer navigationType = 0;
	public String targetActivity;
	/**
	 * A raw HashMap, so keys and values are unchecked Objects that readers must cast.
	 */
	public HashMap queryParams;
	public boolean handleNavigationFromLogin;
	public String ccloginCreditCardDetailFlag;

}
