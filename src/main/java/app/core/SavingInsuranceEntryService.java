package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryOkMobileOutput;

/**
 * Completes a saving insurance entry, answered with SavingInsuranceEntryOkMobileOutput.
 */
public final class SavingInsuranceEntryService extends ListItemFactory {
    public SavingInsuranceEntryService() {
        super(RequestType.BASE_URL + "savinginsuranceentryok.json", SavingInsuranceEntryOkMobileOutput.class.getName());
    }
}
