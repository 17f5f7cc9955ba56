package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyPaymentPlanModelNwOutput;

/**
 * Service used by the PDF documents: RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN2, answered with
 * StandbyCreditApplyPaymentPlanModelNwOutput.
 */
public final class StandbyCreditApplyPaymentPlanMapping2 extends ListItemFactory {
    public StandbyCreditApplyPaymentPlanMapping2() {
        super(RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN2, StandbyCreditApplyPaymentPlanModelNwOutput.class.getName());
    }
}
