package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;

/**
 * The customer's saving insurance offers, answered with SavingInsuranceOfferListContainerMobileOutput.
 */
public final class SavingInsuranceOfferListRequest extends ListItemFactory {
    public SavingInsuranceOfferListRequest() {
        super(RequestType.BASE_URL + "savinginsuranceofferlist.json", SavingInsuranceOfferListContainerMobileOutput.class.getName());
    }
}
