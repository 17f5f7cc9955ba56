package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileOutput;

/**
 * Service request of the traffic insurance entry vehicle complete step, answered with TrafficInsuranceEntry1VehicleCompleteMobileOutput.
 */
public final class TrafficInsuranceUpdateOfferRequest extends ListItemFactory {
    public TrafficInsuranceUpdateOfferRequest() {
        super(RequestType.BASE_URL + "trafficinsuranceentry1vehiclecomplete.json", TrafficInsuranceEntry1VehicleCompleteMobileOutput.class.getName());
    }
}
