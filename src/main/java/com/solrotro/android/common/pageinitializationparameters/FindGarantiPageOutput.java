package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.maps.output.Unit;

/**
 * needDensity is a String, not a boolean. operationType is a plain int that defaults to 0.
 */
public class FindGarantiPageOutput extends NavigationCommonBasePageOutput
{
	public String title;
	public String needDensity;
	public Unit unit;
	public int operationType;
	/** The finder's tab to open on (CurrentTab: 0 ATM, 1 branch). */
	public int selectedTab;

}
