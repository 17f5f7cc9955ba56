package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

/** The other person's address type selector's tap: opens the address types. */
public final class TrafficInsuranceEntry1VehicleActivity$14 extends VehiclePickerTap {
    public TrafficInsuranceEntry1VehicleActivity$14(TrafficInsuranceEntry1VehicleActivity activity) {
        super(activity, page -> page.addressTypePicker);
    }
}
