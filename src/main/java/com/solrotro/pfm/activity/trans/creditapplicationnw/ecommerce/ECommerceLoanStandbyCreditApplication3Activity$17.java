/*
 * Opens the social-security picker when its field is tapped, after reporting the tap through
 * AppConnectInternal; while activityStatus is STOPPED, nothing is shown.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class ECommerceLoanStandbyCreditApplication3Activity$17 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$17(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.activityStatus != ActivityStatus.STOPPED) {
            // socialSecuritySelector is built only when socialSecurityList is non-null and
            // showSocialSecurityInstitution is set.
            this.activity.socialSecuritySelector.show();
        }
    }
}
