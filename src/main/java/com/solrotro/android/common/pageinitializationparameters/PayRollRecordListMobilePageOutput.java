/*
 * Opens a payroll record list page with a record list output, a file-select input for the initial
 * records, and one of four operation modes.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

public class PayRollRecordListMobilePageOutput  extends NavigationCommonBasePageOutput {
	
	/**
	 * Declared in this class, whereas sibling pages reuse CustomDetailActivity.OperationType.
	 */
	public enum OperationType {
	    QUICK_APPROVAL,
	    APPROVAL_CANCELLATION,
        ADVANCED_SEARCH,
        MONITORING
    }

	public OperationType operationType;
	
	public PayrollRecordsListModelOutput recordListOutput;
	
	public PayrollRecordMonitorFileSelectInput recordInitialInput;

}
