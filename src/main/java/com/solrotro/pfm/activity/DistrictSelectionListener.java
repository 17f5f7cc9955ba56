/*
 * Applies a district pick to the address form: the selector shows the district name and stores the
 * item, whose itemValue getSelectedDistrict later returns. Only now does the postal code picker
 * become visible, and its text is emptied so a code from an earlier district is not kept.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import app.core.ComboPickerDialog;

final class DistrictSelectionListener implements ComboPickerDialog.ComboItemSelectListener {
    private final AddressEntryActivity activityInstance;

    DistrictSelectionListener(AddressEntryActivity activityInstance) {
        this.activityInstance = activityInstance;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        DistrictMobileOutput selectedDistrict = (DistrictMobileOutput) item;
        activityInstance.districtSelector.setValueText(selectedDistrict.ilce_adi);
        activityInstance.districtSelector.setDataObject(selectedDistrict);
        activityInstance.postalCodePicker.setVisibility(View.VISIBLE);
        activityInstance.postalCodePicker.setText("");
    }
}
