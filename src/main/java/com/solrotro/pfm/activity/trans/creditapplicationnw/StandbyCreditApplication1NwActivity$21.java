/*
 * Click handler that shows the activity's popupHelper, unless the activity status is STOPPED, so
 * no popup is opened on a stopped screen.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

import com.solrotro.android.common.ActivityStatus;

final class StandbyCreditApplication1NwActivity$21 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$21(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            this.activity.popupHelper.show();
        }
    }
}
