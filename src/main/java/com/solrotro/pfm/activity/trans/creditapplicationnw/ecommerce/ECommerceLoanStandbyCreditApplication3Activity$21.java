package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

/**
 * Exit button. The click is always recorded, but
 * closeTransaction runs only when isClickAllowed returns true.
 */
final class ECommerceLoanStandbyCreditApplication3Activity$21 implements View.OnClickListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    ECommerceLoanStandbyCreditApplication3Activity$21(ECommerceLoanStandbyCreditApplication3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        if (this.activity.isClickAllowed()) {
            this.activity.closeTransaction();
        }
    }
}
