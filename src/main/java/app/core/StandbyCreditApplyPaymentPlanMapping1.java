package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyPaymentPlanModelNwOutput;

/**
 * Service used by the PDF documents: RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN1, answered with
 * StandbyCreditApplyPaymentPlanModelNwOutput.
 */
public final class StandbyCreditApplyPaymentPlanMapping1 extends ListItemFactory {
    public StandbyCreditApplyPaymentPlanMapping1() {
        super(RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN1, StandbyCreditApplyPaymentPlanModelNwOutput.class.getName());
    }
}
