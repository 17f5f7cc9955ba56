/*
 * Handles errors from the second, completing call in the submit chain by showing the returned
 * error in the activity's dialog with the close-page option; the activity is reached through the
 * parent callback.
 */
package com.solrotro.pfm.activity.login;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class FatcaDeclarationFormActivity$2$1$2 implements ServiceLauncher.ErrorCallback {
    final FatcaDeclarationFormActivity$2$1 parentCallback;

    FatcaDeclarationFormActivity$2$1$2(FatcaDeclarationFormActivity$2$1 parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public final void onError(ErrorOutput error) {
        this.parentCallback.clickListener.activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
    }
}
