/*
 * Passes the EFT file list data to a page together with the CustomDetailActivity operation type
 * that goes with that list.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;

public class EftFileListEntryOutput extends NavigationCommonBasePageOutput
{
    public CustomDetailActivity.OperationType operationType;
    public MoneyTransfersEftFileListMobileModelOutput fileListDataOutput;
}
