/*
 * Handles clicks on the success page's button and opens the dashboard. The navigator's static
 * activity and output fields are set first, because openDashboard takes no arguments.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;

import app.core.LoginNavigator;

final class FatcaDeclarationFormActivity$4 implements View.OnClickListener {
    final FatcaDeclarationFormActivity activity;

    FatcaDeclarationFormActivity$4(FatcaDeclarationFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoginNavigator.activity = this.activity;
        LoginNavigator.output = this.activity.externalLoginOutput;
        LoginNavigator.openDashboard();
    }
}
