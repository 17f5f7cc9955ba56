/*
 * Opens a payroll file list page with the file list output and an operation type taken from
 * CustomDetailActivity.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileModelOutput;

public class PayRollFileListMobilePageOutput  extends NavigationCommonBasePageOutput {
	
	public  CustomDetailActivity.OperationType operationType;
	
	public PayrollFileListMobileModelOutput fileListOutput;

}
