/*
 * Opens the work ownership picker when that field is tapped, after reporting the tap through
 * AppConnectInternal; while activityStatus is STOPPED, nothing is shown.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class ECommerceLoanStandbyCreditApplication3Activity$15 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$15(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            // workAddressPropertySelector is built only when the work ownership list exists,
            // showWorkAddress is set and smeCustomer is true.
            this.activity.workAddressPropertySelector.show();
        }
    }
}
