package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;

/**
 * SFS mass approval: RequestType.CORPORATE_APPROVALS_SFS_MASS, answered with
 * SfsApprovalsOkMobileOutput.
 */
public final class CorporateApprovalsSfsMassEntry extends ListItemFactory {
    public CorporateApprovalsSfsMassEntry() {
        super(RequestType.CORPORATE_APPROVALS_SFS_MASS, SfsApprovalsOkMobileOutput.class.getName());
    }
}
