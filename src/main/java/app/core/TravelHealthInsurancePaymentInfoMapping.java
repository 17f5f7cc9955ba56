package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoMobileOutput;

/**
 * Service request of the travel health insurance payment info step, answered with TravelHealthInsurancePaymentInfoMobileOutput.
 */
public final class TravelHealthInsurancePaymentInfoMapping extends ListItemFactory {
    public TravelHealthInsurancePaymentInfoMapping() {
        super(RequestType.BASE_URL + "travelhealthinsurancepaymentinfo.json", TravelHealthInsurancePaymentInfoMobileOutput.class.getName());
    }
}
