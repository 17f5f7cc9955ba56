package app.core;

import com.solrotro.pfm.output.creditapplication.StandbyCreditApplyPaymentPlanOutput;

/**
 * Service used by the PDF documents: RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN1, answered with
 * StandbyCreditApplyPaymentPlanOutput.
 */
public final class StandbyCreditApplyPaymentPlanMapping1 extends ListItemFactory {
    public StandbyCreditApplyPaymentPlanMapping1() {
        super(RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN1, StandbyCreditApplyPaymentPlanOutput.class.getName());
    }
}
