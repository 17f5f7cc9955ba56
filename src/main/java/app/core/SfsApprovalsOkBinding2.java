package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.SFS_APPROVALS_OK2,
 * answered with SfsApprovalsOkMobileOutput.
 */
public final class SfsApprovalsOkBinding2 extends ListItemFactory {
    public SfsApprovalsOkBinding2() {
        super(RequestType.SFS_APPROVALS_OK2, SfsApprovalsOkMobileOutput.class.getName());
    }
}
