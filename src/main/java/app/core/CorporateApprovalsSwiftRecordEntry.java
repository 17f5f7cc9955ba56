package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.CashManagementSwiftApprovalOkMobileOutput;

/**
 * SWIFT record approval: RequestType.CORPORATE_APPROVALS_SWIFT_RECORD, answered with
 * CashManagementSwiftApprovalOkMobileOutput.
 */
public final class CorporateApprovalsSwiftRecordEntry extends ListItemFactory {
    public CorporateApprovalsSwiftRecordEntry() {
        super(RequestType.CORPORATE_APPROVALS_SWIFT_RECORD, CashManagementSwiftApprovalOkMobileOutput.class.getName());
    }
}
