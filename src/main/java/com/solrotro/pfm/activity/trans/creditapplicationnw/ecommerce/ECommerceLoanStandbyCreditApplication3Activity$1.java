/*
 * Opens the mobile phone picker when its field is tapped; the tap is first reported through
 * AppConnectInternal, and nothing opens while activityStatus is STOPPED.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class ECommerceLoanStandbyCreditApplication3Activity$1 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$1(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (activity.activityStatus != ActivityStatus.STOPPED) {
            // createContentView builds phoneSelector only when a phone list is present and
            // showMobilePhone is set.
            activity.phoneSelector.show();
        }
    }
}
