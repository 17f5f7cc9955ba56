/*
 * Handles a service error for this screen: only error ID "020001" raises a dismissable error
 * dialog, and this callback leaves every other error unhandled.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class AccountCardSelectionActivity$5 implements ServiceLauncher.ErrorCallback {
    final AccountCardSelectionActivity this$0;

    AccountCardSelectionActivity$5(final AccountCardSelectionActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onError(final ErrorOutput errorOutput) {
        if (errorOutput.getErrorID().equals("020001")) {
            this.this$0.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
    }
}
