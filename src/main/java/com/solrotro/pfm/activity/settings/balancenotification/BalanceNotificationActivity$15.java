/*
 * Runs after a successful save sent by BalanceNotificationActivity$5. It shows an information
 * dialog with the balance notification text. Its button listener ignores which button was pressed,
 * so the screen closes only after the user taps any dialog button.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import android.app.Activity;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

final class BalanceNotificationActivity$15 implements ServiceLauncher.SuccessCallback {
    final /* synthetic */ BalanceNotificationActivity activity;

    BalanceNotificationActivity$15(BalanceNotificationActivity balanceNotificationActivity) {
        this.activity = balanceNotificationActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        this.activity.showInfoDialogWithListener(this.activity.getString(R.string.information), this.activity.getString(R.string.balance_notification_popup_text), new GTDialog.ButtonListener() {

            @Override
            public final void onButtonClick(int buttonIndex) {

                // RESULT_OK is set before finish() so the screen that started this activity
                // receives it.
                BalanceNotificationActivity$15.this.activity.setResult(Activity.RESULT_OK);
                BalanceNotificationActivity$15.this.activity.finish();
            }
        });
    }
}
