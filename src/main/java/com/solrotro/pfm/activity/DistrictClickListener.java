/*
 * Opens the activity's current district picker when the district selector is clicked, ignoring
 * clicks while the activity is stopped; DistrictListCallback installs a new instance after each
 * district load.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class DistrictClickListener implements View.OnClickListener {
    private final AddressEntryActivity activityInstance;

    DistrictClickListener(AddressEntryActivity activityInstance) {
        this.activityInstance = activityInstance;
    }

    @Override
    public void onClick(View v) {
        if (activityInstance.activityStatus != ActivityStatus.STOPPED) {
            activityInstance.districtAdapter.show();
        }
    }
}
