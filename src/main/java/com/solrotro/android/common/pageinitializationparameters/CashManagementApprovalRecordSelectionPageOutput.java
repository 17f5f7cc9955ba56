/*
 * Passes an operation type, a selected file list value and an untyped data object to an approval
 * record selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CashManagementApprovalRecordSelectionPageOutput extends NavigationCommonBasePageOutput {

    /**
     * Seven operation types. A receiver switching on them must handle each one or use a default
     * branch.
     */
    public enum OperationType {
        OPERATION_TYPE_SFS, OPERATION_TYPE_TFS, OPERATION_TYPE_DTS, OPERATION_TYPE_THE, OPERATION_TYPE_SWIFT, OPERATION_TYPE_THE_CANCEL, OPERATION_TYPE_SWIFT_CANCEL
    }

    public OperationType operationType;

    /**
     * Starts as an empty string rather than null.
     */
    public String selectedFileListItemValue = "";
    public Object data;
}
