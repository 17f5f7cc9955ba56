/*
 * Ties SAVING_INSURANCE_ENTRY_SECONDARY to the same SavingInsuranceEntryMobileOutput class name
 * used by SAVING_INSURANCE_ENTRY, through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;

public final class SavingInsuranceEntryMobileSecondaryBinding extends ListItemFactory {
	public SavingInsuranceEntryMobileSecondaryBinding() {
		super(RequestType.SAVING_INSURANCE_ENTRY_SECONDARY, SavingInsuranceEntryMobileOutput.class.getName());
	}
}
