package app.core;

import com.solrotro.pfm.output.credits.CreditAccountPaymentPlanMobileOutput;

/**
 * Credit account payment plan PDF: RequestType.CREDIT_ACCOUNT_PAYMENT_PLAN_PDF, answered with
 * CreditAccountPaymentPlanMobileOutput.
 */
public final class CreditAccountPaymentPlanPdfService extends ListItemFactory {
    public CreditAccountPaymentPlanPdfService() {
        super(RequestType.CREDIT_ACCOUNT_PAYMENT_PLAN_PDF, CreditAccountPaymentPlanMobileOutput.class.getName());
    }
}
