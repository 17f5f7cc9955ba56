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

}
