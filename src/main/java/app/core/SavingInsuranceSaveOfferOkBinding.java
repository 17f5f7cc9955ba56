/*
 * Ties the SAVING_INSURANCE_SAVE_OFFER_OK request type to SavingInsuranceSaveOfferOkMobileOutput's
 * class name through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceSaveOfferOkMobileOutput;

public final class SavingInsuranceSaveOfferOkBinding extends ListItemFactory {
	public SavingInsuranceSaveOfferOkBinding() {
		super(RequestType.SAVING_INSURANCE_SAVE_OFFER_OK, SavingInsuranceSaveOfferOkMobileOutput.class.getName());
	}
}
