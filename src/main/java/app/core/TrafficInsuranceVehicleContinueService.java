package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleContinueMobileOutput;

/**
 * The traffic insurance application's vehicle step's continue (the licence owner and plate checked; the vehicle's years, brands, models and use types): trafficinsuranceentry1vehiclecontinue.json, answered with TrafficInsuranceEntry1VehicleContinueMobileOutput.
 */
public final class TrafficInsuranceVehicleContinueService extends ListItemFactory {
    public TrafficInsuranceVehicleContinueService() {
        super(RequestType.BASE_URL + "trafficinsuranceentry1vehiclecontinue.json", TrafficInsuranceEntry1VehicleContinueMobileOutput.class.getName());
    }
}
