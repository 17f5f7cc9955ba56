/*
 * Handles a successful district-list response for the address form. The district selector is reset
 * and bound to the returned list, a new picker dialog replaces districtAdapter, and fresh
 * selection and click listeners are attached. Each city pick triggers a new request, so each
 * response replaces the previous district picker.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import app.core.ComboPickerDialog;

import java.util.List;

final class DistrictListCallback implements ServiceLauncher.SuccessCallback {
    private final AddressEntryActivity activityInstance;

    DistrictListCallback(AddressEntryActivity activityInstance) {
        this.activityInstance = activityInstance;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        DistrictListMobileOutput mo = (DistrictListMobileOutput) output;
        List<DistrictMobileOutput> districtList = mo.districtList;
        activityInstance.districtSelector.reset();
        activityInstance.districtSelector.setDataSource(districtList);
        activityInstance.districtAdapter = new ComboPickerDialog(activityInstance, districtList);
        activityInstance.districtAdapter.setItemSelectListener(new DistrictSelectionListener(activityInstance));
        activityInstance.districtSelector.setOnClickListener(new DistrictClickListener(activityInstance));
    }
}
