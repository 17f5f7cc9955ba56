package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;
import com.valranix.appconnect.sdk.AppConnectInternal;

import app.core.ComboPickerDialog;

/**
 * A selector's tap on the traffic insurance vehicle entry: opens its picker's choices (read at
 * the tap, as the page may build the picker later), only while the page is not stopped.
 */
abstract class VehiclePickerTap implements View.OnClickListener {
    interface Picker {
        ComboPickerDialog of(TrafficInsuranceEntry1VehicleActivity activity);
    }

    final TrafficInsuranceEntry1VehicleActivity activity;
    private final Picker picker;

    VehiclePickerTap(TrafficInsuranceEntry1VehicleActivity activity, Picker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        activity.clearContentFocus();
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            picker.of(activity).show();
        }
    }
}
