package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.history.MoneyTransferOrdersUpdateEntryMobileOutput;

/**
 * Pairs the orders update entry output with the selected item's value string.
 */
public class MoneyTransferOrdersUpdatePageOutput extends NavigationCommonBasePageOutput
{
	public MoneyTransferOrdersUpdateEntryMobileOutput detailOutput;
	public String selectedItemValue;
}
