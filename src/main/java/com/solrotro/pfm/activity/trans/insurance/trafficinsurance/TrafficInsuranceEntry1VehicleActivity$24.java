package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import com.solrotro.android.dialog.GTDialog;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * The no-address dialog's buttons: OK opens the new address page (its address list comes back with
 * request 96), cancel only closes the dialog.
 */
public final class TrafficInsuranceEntry1VehicleActivity$24 implements GTDialog.ButtonListener {
    final TrafficInsuranceEntry1VehicleActivity activity;
    final GTDialog dialog;

    public TrafficInsuranceEntry1VehicleActivity$24(TrafficInsuranceEntry1VehicleActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int which) {
        this.dialog.dismiss();
        // -1 is the positive (OK) button.
        if (-1 == which) {
            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/address/new", null, false);
        }
    }
}
