package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsurancePaymentPlanMobileOutput;

/**
 * Service of the payment plan of the chosen saving insurance payment type: RequestType.BASE_URL + "savinginsurancepaymenttype.json", answered with SavingInsurancePaymentPlanMobileOutput.
 */
public final class SavingInsurancePaymentTypeBinding extends ListItemFactory {
    public SavingInsurancePaymentTypeBinding() {
        super(RequestType.BASE_URL + "savinginsurancepaymenttype.json", SavingInsurancePaymentPlanMobileOutput.class.getName());
    }
}
