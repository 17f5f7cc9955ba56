package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

/** The other person's district selector's tap: opens the districts of the chosen city. */
public final class TrafficInsuranceEntry1VehicleActivity$20 extends VehiclePickerTap {
    public TrafficInsuranceEntry1VehicleActivity$20(TrafficInsuranceEntry1VehicleActivity activity) {
        super(activity, page -> page.districtPicker);
    }
}
