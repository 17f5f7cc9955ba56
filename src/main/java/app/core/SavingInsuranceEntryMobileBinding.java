/*
 * Ties the SAVING_INSURANCE_ENTRY request type to SavingInsuranceEntryMobileOutput's class name
 * through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;

public final class SavingInsuranceEntryMobileBinding extends ListItemFactory {
	public SavingInsuranceEntryMobileBinding() {
		super(RequestType.SAVING_INSURANCE_ENTRY, SavingInsuranceEntryMobileOutput.class.getName());
	}
}
