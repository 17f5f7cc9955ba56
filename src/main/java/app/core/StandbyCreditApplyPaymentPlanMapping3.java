package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyPaymentPlanModelNwOutput;

/**
 * Service used by the PDF documents: RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN3, answered with
 * StandbyCreditApplyPaymentPlanModelNwOutput.
 */
public final class StandbyCreditApplyPaymentPlanMapping3 extends ListItemFactory {
    public StandbyCreditApplyPaymentPlanMapping3() {
        super(RequestType.STANDBY_CREDIT_APPLY_PAYMENT_PLAN3, StandbyCreditApplyPaymentPlanModelNwOutput.class.getName());
    }
}
