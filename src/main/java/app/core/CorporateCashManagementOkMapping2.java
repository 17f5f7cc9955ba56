package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementApprovalOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.CASH_MANAGEMENT_APPROVAL_OK, answered with CashManagementApprovalOkMobileOutput.
 */
public final class CorporateCashManagementOkMapping2 extends ListItemFactory {
    public CorporateCashManagementOkMapping2() {
        super(RequestType.CASH_MANAGEMENT_APPROVAL_OK, CashManagementApprovalOkMobileOutput.class.getName());
    }
}
