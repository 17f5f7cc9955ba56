/*
 * Binds the SAVING_INSURANCE_ENTRY_STEP4 request type to the fully qualified name of its output
 * class by passing both to ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep4MobileOutput;

public final class SavingInsuranceEntryStep4Binding extends ListItemFactory {
    public SavingInsuranceEntryStep4Binding() {
        super(RequestType.SAVING_INSURANCE_ENTRY_STEP4, SavingInsuranceEntryStep4MobileOutput.class.getName());
    }
}
