package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.swift.CashManagementSwiftApprovalOkMobileOutput;

/**
 * SWIFT file approval: RequestType.CORPORATE_APPROVALS_SWIFT_FILE, answered with
 * CashManagementSwiftApprovalOkMobileOutput.
 */
public final class CorporateApprovalsSwiftFileEntry extends ListItemFactory {
    public CorporateApprovalsSwiftFileEntry() {
        super(RequestType.CORPORATE_APPROVALS_SWIFT_FILE, CashManagementSwiftApprovalOkMobileOutput.class.getName());
    }
}
