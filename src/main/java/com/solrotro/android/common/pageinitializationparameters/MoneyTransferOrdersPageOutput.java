package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersDetailMobileOutput;

/**
 * Pairs the EFT orders detail output with the selected item's value string.
 */
public class MoneyTransferOrdersPageOutput extends NavigationCommonBasePageOutput
{
	public MoneyTransferEftOrdersDetailMobileOutput detailOutput;
	public String selectedItemValue;
}
