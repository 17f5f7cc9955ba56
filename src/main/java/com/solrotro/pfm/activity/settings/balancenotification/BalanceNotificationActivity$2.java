/*
 * Click listener for the add-account button. It reports the click through AppConnectInternal, then
 * calls addAccountRow() to reveal the next empty account row.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class BalanceNotificationActivity$2 implements View.OnClickListener {
    final /* synthetic */ BalanceNotificationActivity activity;

    BalanceNotificationActivity$2(BalanceNotificationActivity balanceNotificationActivity) {
        this.activity = balanceNotificationActivity;
    }

    @Override
    public final void onClick(View view) {

        AppConnectInternal.collectButtonClickEvent(view);
        this.activity.addAccountRow();
    }
}
