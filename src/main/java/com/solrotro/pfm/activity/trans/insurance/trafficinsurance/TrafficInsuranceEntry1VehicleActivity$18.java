package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleContinueMobileOutput;

/**
 * The continue step's answer: the warning about an insurance the vehicle already has, the other person's details, and the vehicle's selectors.
 */
public final class TrafficInsuranceEntry1VehicleActivity$18 implements ServiceLauncher.SuccessCallback {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$18(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        activity.continueOutput = (TrafficInsuranceEntry1VehicleContinueMobileOutput) output;
        TrafficInsuranceEntry1VehicleActivity.showAvailableInsuranceMessage(activity);
        // Another person's licence also shows that person's details and address.
        if (activity.whoWant == TrafficInsuranceEntry1VehicleActivity.WhoWant.OTHER) {
            TrafficInsuranceEntry1VehicleActivity.setupOtherPersonDetails(activity);
        }
        TrafficInsuranceEntry1VehicleActivity.setupVehicleSelectors(activity);
    }
}
