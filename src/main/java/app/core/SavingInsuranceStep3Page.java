/*
 * Binds the savingInsuranceEntryStep3 request type to the name of its output class through
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep3MobileOutput;

public final class SavingInsuranceStep3Page extends ListItemFactory {
    public SavingInsuranceStep3Page() {
        super(RequestType.savingInsuranceEntryStep3, SavingInsuranceEntryStep3MobileOutput.class.getName());
    }
}
