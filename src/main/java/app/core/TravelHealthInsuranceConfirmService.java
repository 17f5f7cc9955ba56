package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceConfirmMobileOutput;

/**
 * Service request of the travel health insurance confirm step, answered with TravelHealthInsuranceConfirmMobileOutput.
 */
public final class TravelHealthInsuranceConfirmService extends ListItemFactory {
    public TravelHealthInsuranceConfirmService() {
        super(RequestType.BASE_URL + "travelhealthinsuranceconfirm.json", TravelHealthInsuranceConfirmMobileOutput.class.getName());
    }
}
