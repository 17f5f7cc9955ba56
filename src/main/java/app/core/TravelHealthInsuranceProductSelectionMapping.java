package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceProductSelectionMobileOutput;

/**
 * Service request of the travel health insurance product selection step, answered with TravelHealthInsuranceProductSelectionMobileOutput.
 */
public final class TravelHealthInsuranceProductSelectionMapping extends ListItemFactory {
    public TravelHealthInsuranceProductSelectionMapping() {
        super(RequestType.BASE_URL + "travelhealthinsuranceproductselection.json", TravelHealthInsuranceProductSelectionMobileOutput.class.getName());
    }
}
