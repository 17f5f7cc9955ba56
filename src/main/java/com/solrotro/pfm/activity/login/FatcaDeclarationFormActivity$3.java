/*
 * Handles clicks on the form's second button by running the activity's own back handling, so
 * whatever onBackPressed does on that activity happens here.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;

final class FatcaDeclarationFormActivity$3 implements View.OnClickListener {
    final FatcaDeclarationFormActivity activity;

    FatcaDeclarationFormActivity$3(FatcaDeclarationFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
