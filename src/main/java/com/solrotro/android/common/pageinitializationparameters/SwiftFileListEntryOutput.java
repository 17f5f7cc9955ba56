/*
 * Opens a SWIFT file list page with the file list data and an operation type from
 * CustomDetailActivity, the same enum the payroll file list page uses.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileModelOutput;

public class SwiftFileListEntryOutput extends NavigationCommonBasePageOutput {

    public  CustomDetailActivity.OperationType operationType;

    public SwiftFileListMobileModelOutput fileListDataOutput;

}
