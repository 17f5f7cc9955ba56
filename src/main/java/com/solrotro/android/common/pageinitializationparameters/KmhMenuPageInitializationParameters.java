/*
 * Passes which tab the KMH menu opens with, set through the constructor, and a hub view flow flag.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class KmhMenuPageInitializationParameters extends NavigationCommonBasePageOutput
{
	/**
	 * The only constructor declared, so no no-argument form exists and every caller must choose
	 * the starting tab.
	 */
	public KmhMenuPageInitializationParameters(boolean openWithApplicationsTab)
	{
		this.openWithApplicationsTab = openWithApplicationsTab;
	}

	public boolean openWithApplicationsTab;
	public boolean hubViewFlow;
}
