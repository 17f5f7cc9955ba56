/*
 * Click handler that runs the activity's proceed() step only after isFormValid() returns true;
 * otherwise the click has no effect.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

final class StandbyCreditApplication1NwActivity$7 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$7(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.isFormValid()) {
            this.activity.proceed();
        }
    }
}
