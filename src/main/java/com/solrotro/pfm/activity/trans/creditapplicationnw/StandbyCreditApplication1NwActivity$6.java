/*
 * Click handler that calls proceed() on the activity only when isFormValid() returns true; an
 * invalid form leaves the screen as it is.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

final class StandbyCreditApplication1NwActivity$6 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$6(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.isFormValid()) {
            this.activity.proceed();
        }
    }
}
