/*
 * Pairs the SAVING_INSURANCE_SAVE_OFFER_CONFIRM request type with the
 * SavingInsuranceSaveOfferConfirmMobileOutput class name through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceSaveOfferConfirmMobileOutput;

public final class SavingInsuranceSaveOfferConfirmMapping extends ListItemFactory
{
    public SavingInsuranceSaveOfferConfirmMapping() {
        super(RequestType.SAVING_INSURANCE_SAVE_OFFER_CONFIRM, SavingInsuranceSaveOfferConfirmMobileOutput.class.getName());
    }
}
