package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;
import com.valranix.appconnect.sdk.AppConnectInternal;

/**
 * The brand selector's tap: opens the brands.
 */
public final class TrafficInsuranceEntry1VehicleActivity$1 implements View.OnClickListener {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$1(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        activity.clearContentFocus();
        // The choices open only while the page is not stopped.
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            activity.brandPicker.show();
        }
    }
}
