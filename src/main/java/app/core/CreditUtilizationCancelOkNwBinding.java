package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CREDIT_UTILIZATION_CANCEL_OK_NW, answered with
 * CreditUtilizationCancelOkNwMobileOutput.
 */
public final class CreditUtilizationCancelOkNwBinding extends ListItemFactory {
    public CreditUtilizationCancelOkNwBinding() {
        super(RequestType.CREDIT_UTILIZATION_CANCEL_OK_NW, CreditUtilizationCancelOkNwMobileOutput.class.getName());
    }
}
