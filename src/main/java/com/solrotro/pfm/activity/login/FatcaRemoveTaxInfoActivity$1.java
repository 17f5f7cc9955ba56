/*
 * Handles clicks on the remove button by ending the confirm screen with RESULT_OK and an Intent
 * with no extras, so the caller gets only the result code.
 */
package com.solrotro.pfm.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FatcaRemoveTaxInfoActivity$1 implements View.OnClickListener {
    final FatcaRemoveTaxInfoActivity activity;

    FatcaRemoveTaxInfoActivity$1(FatcaRemoveTaxInfoActivity fatcaRemoveTaxInfoActivity) {
        this.activity = fatcaRemoveTaxInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
