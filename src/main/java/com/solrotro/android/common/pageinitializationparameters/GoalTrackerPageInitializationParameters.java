/*
 * Passes the index the goal tracker page starts on, 0 by default.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class GoalTrackerPageInitializationParameters extends BaseOutputBean
{
	public int selectedIndex = 0;
}
