/*
 * Holds a string naming where the navigation came from and an inquiry flag, both handed to the
 * current account opening page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CurrentAccountOpenPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public String whereFrom;
	public boolean isFromInQuiry;
}
