/*
 * Handles a successful standby credit retract call by turning its output into a confirmation page
 * and opening it. The output's message and tracking code are copied onto a new CustomOkPageOutput
 * with the ok icon. Its buttons come from CreditApplicationNwHelper.createRetractOkButtons, built
 * from the captured activity and univIds.
 */
package com.solrotro.pfm.utils;

import core.NavigationTarget;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditRetractOkNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$43 implements ServiceLauncher.SuccessCallback {
    final BaseActivity val$activity;
    final Object val$univIds;

    CreditApplicationNwHelper$43(final BaseActivity val$activity, final Object val$univIds) {
        this.val$activity = val$activity;
        this.val$univIds = val$univIds;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The cast assumes the service returned a StandbyCreditRetractOkNwMobileOutput; any other
        // bean type throws ClassCastException here.
        final StandbyCreditRetractOkNwMobileOutput selectedCreditOutput = (StandbyCreditRetractOkNwMobileOutput)baseOutputBean;
        final CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
        customOkPageOutput.message = selectedCreditOutput.message;
        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
        customOkPageOutput.customOkButtonList = CreditApplicationNwHelper.createRetractOkButtons(this.val$activity, selectedCreditOutput, this.val$univIds);
        customOkPageOutput.trackingCode = selectedCreditOutput.trackingCode;
        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this.val$activity));
        // The same path string both selects the page and looks up its request code, so the two
        // must change together; no input bean is passed, only the page output.
        launcher.navigateToPage("cs//appl/standbycreditretractnw/ok", (BaseOutputBean)null, (BaseOutputBean)customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditretractnw/ok"));
    }
}
