package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.approvals.CashManagementApprovalsModelMobileOutput;

/**
 * Cash management records awaiting approval (CMRecordsFilterMobileInput), answered with CashManagementApprovalsModelMobileOutput.
 */
public final class CashManagementApprovalsBinding extends ListItemFactory {
    public CashManagementApprovalsBinding() {
        super(RequestType.BASE_URL + "cashmanagementapprovals.json", CashManagementApprovalsModelMobileOutput.class.getName());
    }
}
