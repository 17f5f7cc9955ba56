package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;

/**
 * The chosen city's districts: they become the district picker's choices.
 */
public final class TrafficInsuranceEntry1VehicleActivity$16 implements ServiceLauncher.SuccessCallback {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$16(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        activity.districtListOutput = (DistrictListMobileOutput) output;
        TrafficInsuranceEntry1VehicleActivity.setupDistrictPicker(activity);
    }
}
