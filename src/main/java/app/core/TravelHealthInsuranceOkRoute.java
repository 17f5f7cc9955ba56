/*
 * Binds RequestType.TRAVEL_HEALTH_INSURANCE_OK to the fully qualified name of
 * TravelHealthInsuranceOKMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceOKMobileOutput;

public final class TravelHealthInsuranceOkRoute extends ListItemFactory {

    public TravelHealthInsuranceOkRoute() {
        super(RequestType.TRAVEL_HEALTH_INSURANCE_OK, TravelHealthInsuranceOKMobileOutput.class.getName());
    }
}
