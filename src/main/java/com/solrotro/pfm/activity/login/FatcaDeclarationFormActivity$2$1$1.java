/*
 * Runs after the completion call started by the parent callback succeeds. It builds the success
 * page from a resource message, the ok icon type and the button list from createOkButtonList, then
 * opens that page through AccountDetailNavigator with a fixed route key. It reaches the activity
 * by going from the parent callback to its click listener.
 */
package com.solrotro.pfm.activity.login;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class FatcaDeclarationFormActivity$2$1$1 implements ServiceLauncher.SuccessCallback {
    final FatcaDeclarationFormActivity$2$1 parentCallback;

    FatcaDeclarationFormActivity$2$1$1(FatcaDeclarationFormActivity$2$1 parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
        customOkPageOutput.message = this.parentCallback.clickListener.activity.getResources().getString(R.string.fatca_declaration_success_message);
        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
        customOkPageOutput.customOkButtonList = FatcaDeclarationFormActivity.createOkButtonList(this.parentCallback.clickListener.activity);
        FatcaDeclarationFormActivity formActivity = this.parentCallback.clickListener.activity;
        // The same route key is used both as the target and for findRequestCode. The output passed
        // to onSuccess is never read, so the success page does not depend on what the completion
        // call returns.
        new AccountDetailNavigator(new WeakReference<>(formActivity)).navigateToPage("cs//login/fatcaDeclarationFormOkUrl", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//login/fatcaDeclarationFormOkUrl"));
    }
}
