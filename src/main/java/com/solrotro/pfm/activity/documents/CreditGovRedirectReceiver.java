/*
 * Ends the credit path where no income statement was flagged. It takes the account detail reply
 * launched by CreditAccountReceiver and opens the government-redirect page, with parameters
 * marking it as a branch operation and not a limit increase. It reaches the activity through the
 * receiver that created it rather than holding the activity directly.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class CreditGovRedirectReceiver implements ServiceLauncher.SuccessCallback {
    final CreditAccountReceiver receiver;

    CreditGovRedirectReceiver(CreditAccountReceiver creditAccountReceiver) {
        this.receiver = creditAccountReceiver;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
        StandbyCreditApplyGovRedirectOkPageInitParameters standbyCreditApplyGovRedirectOkPageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();
        // Both flags are set explicitly, giving branch mode and no limit-increase mode; this is
        // what separates this path from the inline callback in CreditAccountReceiver, which passes
        // null parameters.
        standbyCreditApplyGovRedirectOkPageInitParameters.setLimitIncrease(false);
        standbyCreditApplyGovRedirectOkPageInitParameters.setBranchGovOperation(true);
        new AccountDetailNavigator(new WeakReference(this.receiver.activity)).navigateToPage("cs//appl/standbycreditapplicationnw/govredirect", standbyCreditApplyGovRedirectMobileOutput, standbyCreditApplyGovRedirectOkPageInitParameters, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/govredirect"));
    }
}
