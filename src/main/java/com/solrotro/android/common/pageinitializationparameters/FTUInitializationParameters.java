/*
 * Passes one key name string to the FTU page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class FTUInitializationParameters extends NavigationCommonBasePageOutput
{
	public String ftuKeyName;
}
