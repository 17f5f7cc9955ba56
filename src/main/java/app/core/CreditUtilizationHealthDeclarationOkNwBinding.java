package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationHealthDeclarationOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CREDIT_UTILIZATION_HEALTH_DECLARATION_OK_NW, answered with
 * CreditUtilizationHealthDeclarationOkNwMobileOutput.
 */
public final class CreditUtilizationHealthDeclarationOkNwBinding extends ListItemFactory {
    public CreditUtilizationHealthDeclarationOkNwBinding() {
        super(RequestType.CREDIT_UTILIZATION_HEALTH_DECLARATION_OK_NW, CreditUtilizationHealthDeclarationOkNwMobileOutput.class.getName());
    }
}
