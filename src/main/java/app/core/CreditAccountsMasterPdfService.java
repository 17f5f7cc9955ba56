package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountPaymentPlanNwMobileOutput;

/**
 * Credit accounts statement summary PDF: RequestType.CREDIT_ACCOUNTS_MASTER_PDF, answered with
 * CreditAccountPaymentPlanNwMobileOutput (statementPdfData).
 */
public final class CreditAccountsMasterPdfService extends ListItemFactory {
    public CreditAccountsMasterPdfService() {
        super(RequestType.CREDIT_ACCOUNTS_MASTER_PDF, CreditAccountPaymentPlanNwMobileOutput.class.getName());
    }
}
