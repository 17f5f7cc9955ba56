/*
 * Ties the SAVING_INSURANCE_ENTRY_STEP2_CALCULATE request type to
 * SavingInsuranceEntryStep2CalculateMobileOutput's class name through ListItemFactory's
 * constructor, with no other behaviour.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2CalculateMobileOutput;

public final class SavingInsuranceEntryStep2CalculateBinding extends ListItemFactory {
	public SavingInsuranceEntryStep2CalculateBinding() {
		super(RequestType.SAVING_INSURANCE_ENTRY_STEP2_CALCULATE, SavingInsuranceEntryStep2CalculateMobileOutput.class.getName());
	}
}
