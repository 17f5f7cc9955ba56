package app.core;

import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;

/**
 * Service of the cs//dashboard/cashflow route: RequestType.CASH_FLOW_MOBILE_OUTPUT_CONTAINER,
 * answered with CashFlowMobileOutputContainer.
 */
public final class CashFlowExtras extends ListItemFactory {
    public CashFlowExtras() {
        super(RequestType.CASH_FLOW_MOBILE_OUTPUT_CONTAINER, CashFlowMobileOutputContainer.class.getName());
    }
}
