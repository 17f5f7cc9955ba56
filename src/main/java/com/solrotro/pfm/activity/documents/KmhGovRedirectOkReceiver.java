/*
 * Handles the KMH utilization entry reply when neither income-statement flag was set, opening the
 * KMH government-process page with branch operation on and limit increase off. It reaches the
 * activity through the KmhApplicationReceiver that created it.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class KmhGovRedirectOkReceiver implements ServiceLauncher.SuccessCallback {
    final KmhApplicationReceiver receiver;

    KmhGovRedirectOkReceiver(KmhApplicationReceiver kmhApplicationReceiver) {
        this.receiver = kmhApplicationReceiver;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
        StandbyCreditApplyGovRedirectOkPageInitParameters standbyCreditApplyGovRedirectOkPageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();
        // These are the same two flag values CreditGovRedirectReceiver uses, but the target
        // differs: the KMH government-process page rather than the standby-credit
        // government-redirect page.
        standbyCreditApplyGovRedirectOkPageInitParameters.setLimitIncrease(false);
        standbyCreditApplyGovRedirectOkPageInitParameters.setBranchGovOperation(true);
        new AccountDetailNavigator(new WeakReference(this.receiver.activity)).navigateToPage("cs//appl/credit/kmh/application/govprocess", standbyCreditApplyGovRedirectMobileOutput, standbyCreditApplyGovRedirectOkPageInitParameters, NavigationTarget.findRequestCode("cs//appl/credit/kmh/application/govprocess"));
    }
}
