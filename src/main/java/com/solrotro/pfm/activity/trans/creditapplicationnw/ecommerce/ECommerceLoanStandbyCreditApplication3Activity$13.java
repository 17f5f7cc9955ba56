/*
 * Opens the home ownership picker when that field is tapped, after reporting the tap through
 * AppConnectInternal; while activityStatus is STOPPED, nothing is shown.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class ECommerceLoanStandbyCreditApplication3Activity$13 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$13(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            // homeAddressPropertySelector is built in createContentView only when the home
            // ownership list exists and showHomeAddress is set.
            this.activity.homeAddressPropertySelector.show();
        }
    }
}
