/*
 * Pairs the SAVING_INSURANCE_ENTRY request type with the SavingInsuranceEntryMobileOutput class
 * name through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;

public final class SavingInsuranceEntryMapping extends ListItemFactory
{
    public SavingInsuranceEntryMapping() {
        super(RequestType.SAVING_INSURANCE_ENTRY, SavingInsuranceEntryMobileOutput.class.getName());
    }
}
