package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

/**
 * Confirm button. It submits only when isClickAllowed and onAdditionalInfoClicked both return true; otherwise the form stays
 * as it is.
 */
final class ECommerceLoanStandbyCreditApplication3Activity$19 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$19(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.isClickAllowed() && this.activity.validateForm()) {
            this.activity.submitApplication();
        }
    }
}
