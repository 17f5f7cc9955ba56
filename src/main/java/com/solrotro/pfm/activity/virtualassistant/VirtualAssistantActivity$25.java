package com.solrotro.pfm.activity.virtualassistant;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.android.dialog.GTDialog;

/**
 * Dialog button listener. For button code -1 it dismisses the dialog and opens this app's details
 * screen in system settings; any other code only dismisses the dialog. Both paths then call
 * checkDemoStatus.
 */
final class VirtualAssistantActivity$25 implements GTDialog.ButtonListener {
    final VirtualAssistantActivity activity;
    final GTDialog dialog;
    
    VirtualAssistantActivity$25(final VirtualAssistantActivity activity, final GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onButtonClick(final int n) {
        if (n == -1) {
            this.dialog.dismiss();
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI uses the package scheme, the app's own package name, and no fragment.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), (String)null));
            this.activity.startActivity(intent);
            this.activity.checkDemoStatus();
            return;
        }
        this.dialog.dismiss();
        this.activity.checkDemoStatus();
    }
}
