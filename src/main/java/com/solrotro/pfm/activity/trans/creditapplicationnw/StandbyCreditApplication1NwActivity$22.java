/*
 * Click handler that opens the activity's popupHelper only when activityStatus is anything other
 * than STOPPED; a click on a stopped screen does nothing.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class StandbyCreditApplication1NwActivity$22 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$22(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.popupHelper.show();
        }
    }
}
