/*
 * Pairs a Gson output, stored as a plain Object so callers must cast it back, with the approval
 * record selection operation type it belongs to.
 */
package app.core;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.common.pageinitializationparameters.CashManagementApprovalRecordSelectionPageOutput;

public final class OperationEntry {
    public Object output;
    public CashManagementApprovalRecordSelectionPageOutput.OperationType operationType;

    public OperationEntry(BaseGsonOutput baseGsonOutput, CashManagementApprovalRecordSelectionPageOutput.OperationType operationType) {
        this.output = baseGsonOutput;
        this.operationType = operationType;
    }
}
