package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleModelListMobileOutput;

/**
 * The models of the chosen brand and year: they become the model picker's choices (a single model is taken at once), then the use types follow.
 */
public final class TrafficInsuranceEntry1VehicleActivity$9 implements ServiceLauncher.SuccessCallback {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$9(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        activity.modelListOutput = (TrafficInsuranceEntry1VehicleModelListMobileOutput) output;
        // The models of another brand or year replace the chosen one.
        activity.carModelSelector.clear();
        activity.setupModelPicker();
        activity.loadUseTypeList();
    }
}
