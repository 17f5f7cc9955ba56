package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceIdentityMobileOutput;

/**
 * Opens the travel health insurance identity page (route cs//appl/insurance/travelhealth/identity), answered with TravelHealthInsuranceIdentityMobileOutput.
 */
public final class TravelHealthInsuranceIdentityBinding extends ListItemFactory {
    public TravelHealthInsuranceIdentityBinding() {
        super(RequestType.BASE_URL + "travelhealthinsuranceidentity.json", TravelHealthInsuranceIdentityMobileOutput.class.getName());
    }
}
