/*
 * Click handler that validates the primary inputs in order: primaryInput, primaryCombo, then
 * primaryOptionalInput and primaryDependentInput only while they are visible. It stops at the
 * first failure and calls access$6600 only when every checked field passes.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

final class StandbyCreditApplication1NwActivity$2 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$2(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!this.activity.primaryInput.validate() || !this.activity.primaryCombo.validate()) {
            return;
        }
        // 0 is View.VISIBLE, so hidden optional fields are skipped, and the dependent field is
        // only checked when the optional one is visible.
        if (this.activity.primaryOptionalInput.getVisibility() == 0) {
            if (!this.activity.primaryOptionalInput.validate()) {
                return;
            }
            if (this.activity.primaryDependentInput.getVisibility() == 0 && !this.activity.primaryDependentInput.validate()) {
                return;
            }
        }
        StandbyCreditApplication1NwActivity.access$6600(this.activity);
    }
}
