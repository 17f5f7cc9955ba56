package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileOutput;

/**
 * A saved traffic insurance offer taken up again (TrafficInsuranceOfferMobileInput): its vehicle and
 * the product options, answered with TrafficInsuranceEntry1VehicleCompleteMobileOutput (the product step).
 */
public final class TrafficInsuranceUpdateOfferRequest extends ListItemFactory {
    public TrafficInsuranceUpdateOfferRequest() {
        super(RequestType.BASE_URL + "trafficinsuranceupdateoffer.json", TrafficInsuranceEntry1VehicleCompleteMobileOutput.class.getName());
    }
}
