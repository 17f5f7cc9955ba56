/*
 * Handles button clicks on the warning dialog shown when no e-mail address exists. The activity
 * and the dialog are captured at construction. Button value -1 makes AccountDetailNavigator open
 * the new e-mail address route from the activity, and any other value dismisses the dialog.
 */
package com.solrotro.activity.investmentextres;

import app.core.AccountDetailNavigator;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;


final class PreferenceUpdateEntryActivity$1 implements GTDialog.ButtonListener {
    final PreferenceUpdateEntryActivity activity;
    final GTDialog dialog;

    PreferenceUpdateEntryActivity$1(PreferenceUpdateEntryActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int i) {
        if (i == -1) {
            PreferenceUpdateEntryActivity activity = this.activity;
            new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
        } else {
            this.dialog.dismiss();
        }
    }
}
