package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

/** The brand selector's tap: opens the brands. */
public final class TrafficInsuranceEntry1VehicleActivity$1 extends VehiclePickerTap {
    public TrafficInsuranceEntry1VehicleActivity$1(TrafficInsuranceEntry1VehicleActivity activity) {
        super(activity, page -> page.brandPicker);
    }
}
