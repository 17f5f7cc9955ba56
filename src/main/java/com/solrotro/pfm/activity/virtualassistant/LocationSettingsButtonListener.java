/*
 * Handles button clicks on the location dialog. Each click dismisses the dialog, and the button
 * with code -1 also opens the system location settings screen from the activity.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.content.Intent;

import com.solrotro.android.dialog.GTDialog;

final class LocationSettingsButtonListener implements GTDialog.ButtonListener {
    final VirtualAssistantActivity activity;
    final GTDialog locationDialog;

    LocationSettingsButtonListener(VirtualAssistantActivity virtualAssistantActivity, GTDialog dialog) {
        this.activity = virtualAssistantActivity;
        this.locationDialog = dialog;
    }

    @Override
    public final void onButtonClick(int i) {
        // Only code -1 opens the settings; any other button code falls through to a plain dismiss.
        if (i == -1) {
            this.locationDialog.dismiss();
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            this.activity.startActivity(intent);
            return;
        }
        this.locationDialog.dismiss();
    }
}
