/*
 * Carries a reporting records input and the operation mode for an operation records page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.input.corporate.cashmanagement.sfs.SfsReportingRecordsMobileInput;

public class OperationRecordsMobilePageOutput extends NavigationCommonBasePageOutput {
	
	public SfsReportingRecordsMobileInput sfsReportingRecordsMobileInput;
	
	/**
	 * Eight modes. DTS and TFS each have supplier, corporate company and approval variants, while
	 * SFS has a plain variant and an approval variant.
	 */
	public enum OperationType	{
		
		operationTypeDTSForSupplier,
		operationTypeDTSForCorporateCompany,
        operationTypeDTSApproval,
        operationTypeSFS,
        operationTypeTFSForSupplier,
        operationTypeTFSForCorporateCompany,
        operationTypeSFSApproval,
        operationTypeTFSApproval
    }
	
	public OperationType operationType;

}
