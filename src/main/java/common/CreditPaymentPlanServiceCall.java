package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditPaymentPlanOutput;

/**
 * Asks for the payment plan statement (PDF) of the credit chosen on the digital cross-selling credit chooser.
 */
public final class CreditPaymentPlanServiceCall extends ListItemFactory {
    public CreditPaymentPlanServiceCall() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/creditpaymentplan.json", DigitalCrossSellingCreditPaymentPlanOutput.class.getName());
    }
}
