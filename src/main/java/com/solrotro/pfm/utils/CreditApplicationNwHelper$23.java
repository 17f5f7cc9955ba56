/*
 * On a successful response, opens the government redirect page of the standby credit application.
 * The response is passed to the page unchanged as its input, together with init parameters that
 * have the application-flow flag set.
 */
package com.solrotro.pfm.utils;

import core.NavigationTarget;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$23 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$23(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput)baseOutputBean;
        final StandbyCreditApplyGovRedirectOkPageInitParameters standbyCreditApplyGovRedirectOkPageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();
        // setFromApplicationFlag(true) is the only init parameter set here.
        standbyCreditApplyGovRedirectOkPageInitParameters.setFromApplicationFlag(true);
        // The request code is looked up from the same route string passed as the destination, so
        // the two stay matched.
        new AccountDetailNavigator(new WeakReference<BaseActivity>(this.val$activity)).navigateToPage("cs//appl/standbycreditapplicationnw/govredirect", standbyCreditApplyGovRedirectMobileOutput, standbyCreditApplyGovRedirectOkPageInitParameters, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/govredirect"));
    }
}
