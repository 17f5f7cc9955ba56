package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceTCKNInqueryMobileOutput;

/**
 * Service request of the travel health insurance tckn inquery step, answered with TravelHealthInsuranceTCKNInqueryMobileOutput.
 */
public final class TcknInquiryRoute extends ListItemFactory {
    public TcknInquiryRoute() {
        super(RequestType.BASE_URL + "travelhealthinsurancetckninquery.json", TravelHealthInsuranceTCKNInqueryMobileOutput.class.getName());
    }
}
