package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

/**
 * The model year picker's choice: shown on its selector; the models of the chosen brand and year are asked for.
 */
public final class TrafficInsuranceEntry1VehicleActivity$28 implements ComboPickerDialog.ComboItemSelectListener {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$28(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // Only ComboItems are shown; another object leaves the choice as it was.
        if (item instanceof ComboItem) {
            ComboItem comboItem = (ComboItem) item;
            activity.modelYearSelector.setValueText(comboItem.displayName);
            activity.modelYearSelector.setDataObject(comboItem);
        }
        TrafficInsuranceEntry1VehicleActivity.loadModelList(activity);
    }
}
