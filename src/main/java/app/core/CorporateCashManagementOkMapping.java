package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementApprovalCancellationOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.CASH_MANAGEMENT_APPROVAL_CANCELLATION_OK, answered with CashManagementApprovalCancellationOkMobileOutput.
 */
public final class CorporateCashManagementOkMapping extends ListItemFactory {
    public CorporateCashManagementOkMapping() {
        super(RequestType.CASH_MANAGEMENT_APPROVAL_CANCELLATION_OK, CashManagementApprovalCancellationOkMobileOutput.class.getName());
    }
}
