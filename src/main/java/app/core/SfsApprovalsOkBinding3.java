package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.SFS_APPROVALS_OK3,
 * answered with SfsApprovalsOkMobileOutput.
 */
public final class SfsApprovalsOkBinding3 extends ListItemFactory {
    public SfsApprovalsOkBinding3() {
        super(RequestType.SFS_APPROVALS_OK3, SfsApprovalsOkMobileOutput.class.getName());
    }
}
