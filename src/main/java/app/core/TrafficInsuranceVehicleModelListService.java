package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleModelListMobileOutput;

/**
 * The traffic insurance application's models of the chosen brand and year: trafficinsuranceentry1vehiclemodellist.json, answered with TrafficInsuranceEntry1VehicleModelListMobileOutput.
 */
public final class TrafficInsuranceVehicleModelListService extends ListItemFactory {
    public TrafficInsuranceVehicleModelListService() {
        super(RequestType.BASE_URL + "trafficinsuranceentry1vehiclemodellist.json", TrafficInsuranceEntry1VehicleModelListMobileOutput.class.getName());
    }
}
