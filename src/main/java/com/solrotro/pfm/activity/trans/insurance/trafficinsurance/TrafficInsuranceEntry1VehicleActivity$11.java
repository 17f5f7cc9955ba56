package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

/** The other person's city selector's tap: opens the cities. */
public final class TrafficInsuranceEntry1VehicleActivity$11 extends VehiclePickerTap {
    public TrafficInsuranceEntry1VehicleActivity$11(TrafficInsuranceEntry1VehicleActivity activity) {
        super(activity, page -> page.cityPicker);
    }
}
