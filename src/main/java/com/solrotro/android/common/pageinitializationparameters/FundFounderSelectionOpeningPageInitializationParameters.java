/*
 * Gives the founder selection page the list of fund founders as combo items, the chosen founder
 * and a selected index.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class FundFounderSelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public List<ComboOutputData> fundFounderList;
	public ComboOutputData selectedFounder;
	public int selectedIndex;
}
