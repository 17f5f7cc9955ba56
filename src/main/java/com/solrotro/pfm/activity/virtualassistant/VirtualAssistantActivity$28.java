package com.solrotro.pfm.activity.virtualassistant;

import android.content.Context;

import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Dialog button listener. For button code -1 it launches the new email address entry page through
 * AccountDetailNavigator, with parameters that name the assistant dashboard URL as the place to
 * return to. Any other code just dismisses the dialog.
 */
final class VirtualAssistantActivity$28 implements GTDialog.ButtonListener {
    final Context context;
    final GTDialog dialog;
    
    VirtualAssistantActivity$28(final VirtualAssistantActivity activity, final GTDialog dialog) {
        // The activity is stored as a plain Context and cast back when a click needs it.
        this.context = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onButtonClick(final int n) {
        if (n == -1) {
            // The cast always succeeds, because the constructor accepts only a
            // VirtualAssistantActivity.
            final VirtualAssistantActivity activity = (VirtualAssistantActivity)this.context;
            final MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
            mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//dashboard/virtualassistant";
            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", mailEntryPageInitializationParameters, false);
            return;
        }
        this.dialog.dismiss();
    }
}
