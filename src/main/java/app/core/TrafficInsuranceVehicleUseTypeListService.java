package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleUseTypeListMobileOutput;

/**
 * The traffic insurance application's use types of the chosen model and year: trafficinsuranceentry1vehicleusetypelist.json, answered with TrafficInsuranceEntry1VehicleUseTypeListMobileOutput.
 */
public final class TrafficInsuranceVehicleUseTypeListService extends ListItemFactory {
    public TrafficInsuranceVehicleUseTypeListService() {
        super(RequestType.BASE_URL + "trafficinsuranceentry1vehicleusetypelist.json", TrafficInsuranceEntry1VehicleUseTypeListMobileOutput.class.getName());
    }
}
