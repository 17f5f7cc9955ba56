package app.core;

import com.solrotro.pfm.output.cashflow.CashFlowDeletionLimitControlMobileOutput;

/**
 * Whether deleting a suggested cash flow entry reaches the customer's deletion limit: RequestType.BASE_URL + "cashflowdeletionlimitcontrol.json", answered with CashFlowDeletionLimitControlMobileOutput.
 */
public final class CashFlowDeletionLimitControlService extends ListItemFactory {
    public CashFlowDeletionLimitControlService() {
        super(RequestType.BASE_URL + "cashflowdeletionlimitcontrol.json", CashFlowDeletionLimitControlMobileOutput.class.getName());
    }
}
