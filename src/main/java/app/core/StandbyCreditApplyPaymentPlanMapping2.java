package app.core;

import com.solrotro.pfm.output.creditapplication.StandbyCreditApplyPaymentPlanOutput;

/**
 * Service used by the PDF documents: RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN2, answered with
 * StandbyCreditApplyPaymentPlanOutput.
 */
public final class StandbyCreditApplyPaymentPlanMapping2 extends ListItemFactory {
    public StandbyCreditApplyPaymentPlanMapping2() {
        super(RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN2, StandbyCreditApplyPaymentPlanOutput.class.getName());
    }
}
