/*
 * Ties the SAVING_INSURANCE_ENTRY_STEP2 request type to SavingInsuranceEntryStep2MobileOutput's
 * class name through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2MobileOutput;

public final class SavingInsuranceEntryStep2Binding extends ListItemFactory {
	public SavingInsuranceEntryStep2Binding() {
		super(RequestType.SAVING_INSURANCE_ENTRY_STEP2, SavingInsuranceEntryStep2MobileOutput.class.getName());
	}
}
