package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;

/**
 * Fetches the customer's saved saving-insurance offers; the deep link to saving insurance opens
 * the offer list when there is one, else the first entry step.
 */
public final class SavingInsuranceOfferService extends ListItemFactory {
    public SavingInsuranceOfferService() {
        super(RequestType.BASE_URL + "savinginsuranceofferlist.json", SavingInsuranceOfferListContainerMobileOutput.class.getName());
    }
}
