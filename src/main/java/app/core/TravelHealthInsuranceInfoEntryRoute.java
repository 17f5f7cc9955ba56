/*
 * Binds RequestType.TRAVEL_HEALTH_INSURANCE_INFO_ENTRY to the fully qualified name of
 * TravelHealthInsuranceInfoEntryMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryMobileOutput;

public final class TravelHealthInsuranceInfoEntryRoute extends ListItemFactory {

    public TravelHealthInsuranceInfoEntryRoute() {
        super(RequestType.TRAVEL_HEALTH_INSURANCE_INFO_ENTRY, TravelHealthInsuranceInfoEntryMobileOutput.class.getName());
    }
}
