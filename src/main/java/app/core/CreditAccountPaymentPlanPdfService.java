package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountPaymentPlanNwMobileOutput;

/**
 * Credit account payment plan PDF: RequestType.CREDIT_ACCOUNT_PAYMENT_PLAN_PDF, answered with
 * CreditAccountPaymentPlanNwMobileOutput.
 */
public final class CreditAccountPaymentPlanPdfService extends ListItemFactory {
    public CreditAccountPaymentPlanPdfService() {
        super(RequestType.CREDIT_ACCOUNT_PAYMENT_PLAN_PDF, CreditAccountPaymentPlanNwMobileOutput.class.getName());
    }
}
