package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

/** The model year selector's tap: opens the years. */
public final class TrafficInsuranceEntry1VehicleActivity$3 extends VehiclePickerTap {
    public TrafficInsuranceEntry1VehicleActivity$3(TrafficInsuranceEntry1VehicleActivity activity) {
        super(activity, page -> page.yearPicker);
    }
}
