/*
 * Carries an EFT order's update entry output and the value of the item chosen in the list to the
 * update page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.history.EftOrdersUpdateEntryMobileOutput;

public class EFTOrdersUpdatePageOutput extends NavigationCommonBasePageOutput
{
	public EftOrdersUpdateEntryMobileOutput detailOutput;
	public String selectedItemValue;
}
