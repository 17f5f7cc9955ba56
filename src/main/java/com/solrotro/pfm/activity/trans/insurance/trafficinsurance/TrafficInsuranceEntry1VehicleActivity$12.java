package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

/**
 * The other person's city picker's choice: shown on its selector; the city's districts are asked for.
 */
public final class TrafficInsuranceEntry1VehicleActivity$12 implements ComboPickerDialog.ComboItemSelectListener {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$12(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // Only ComboItems are shown; another object leaves the choice as it was.
        if (item instanceof ComboItem) {
            ComboItem comboItem = (ComboItem) item;
            activity.otherCitySelector.setValueText(comboItem.displayName);
            activity.otherCitySelector.setDataObject(comboItem);
        }
        // A new city takes the districts of the old one away; they are asked for again.
        activity.otherDistrictSelector.clear();
        TrafficInsuranceEntry1VehicleActivity.loadDistricts(activity);
    }
}
