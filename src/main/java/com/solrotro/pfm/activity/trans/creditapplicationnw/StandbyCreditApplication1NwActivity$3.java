/*
 * Click handler that checks secondaryInput and secondaryCombo, then secondaryOptionalInput and
 * secondaryDependentInput only while they are visible. It returns at the first failed check and
 * calls access$7900 only after all of them pass.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

final class StandbyCreditApplication1NwActivity$3 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$3(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!this.activity.secondaryInput.validate() || !this.activity.secondaryCombo.validate()) {
            return;
        }
        // 0 is View.VISIBLE, so the dependent field is checked only inside the branch where the
        // optional field is shown.
        if (this.activity.secondaryOptionalInput.getVisibility() == 0) {
            if (!this.activity.secondaryOptionalInput.validate()) {
                return;
            }
            if (this.activity.secondaryDependentInput.getVisibility() == 0 && !this.activity.secondaryDependentInput.validate()) {
                return;
            }
        }
        StandbyCreditApplication1NwActivity.access$7900(this.activity);
    }
}
