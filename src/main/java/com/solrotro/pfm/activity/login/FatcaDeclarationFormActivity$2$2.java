/*
 * Handles errors from the first, submit call made from the form's submit button by showing the
 * error with the close-page option; in that case the completion call is never started.
 */
package com.solrotro.pfm.activity.login;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

final class FatcaDeclarationFormActivity$2$2 implements ServiceLauncher.ErrorCallback {
    final FatcaDeclarationFormActivity$2 clickListener;

    FatcaDeclarationFormActivity$2$2(FatcaDeclarationFormActivity$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onError(ErrorOutput error) {
        this.clickListener.activity.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
    }
}
