package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.ComboPickerDialog;
import com.solrotro.android.dialog.ComboItem;

/**
 * The other person's district picker's choice, shown on its selector.
 */
public final class TrafficInsuranceEntry1VehicleActivity$17 implements ComboPickerDialog.ComboItemSelectListener {
    final TrafficInsuranceEntry1VehicleActivity activity;

    public TrafficInsuranceEntry1VehicleActivity$17(TrafficInsuranceEntry1VehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // Only ComboItems are shown; another object leaves the choice as it was.
        if (item instanceof ComboItem) {
            ComboItem comboItem = (ComboItem) item;
            activity.otherDistrictSelector.setValueText(comboItem.displayName);
            activity.otherDistrictSelector.setDataObject(comboItem);
        }
    }
}
