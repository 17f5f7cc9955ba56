package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;

/**
 * SFS record approval: RequestType.CORPORATE_APPROVALS_SFS_RECORD, answered with
 * SfsApprovalsOkMobileOutput.
 */
public final class CorporateApprovalsSfsRecordEntry extends ListItemFactory {
    public CorporateApprovalsSfsRecordEntry() {
        super(RequestType.CORPORATE_APPROVALS_SFS_RECORD, SfsApprovalsOkMobileOutput.class.getName());
    }
}
