/*
 * Handles the KMH utilization entry reply when the tracking reply set
 * incomeStatementKmhApplication, opening the KMH government-process page with that reply and no
 * init parameters.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class KmhGovRedirectReceiver implements ServiceLauncher.SuccessCallback {
    final KmhApplicationReceiver receiver;

    KmhGovRedirectReceiver(KmhApplicationReceiver kmhApplicationReceiver) {
        this.receiver = kmhApplicationReceiver;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
        // With null init parameters, neither the branch-operation flag nor the limit-increase flag
        // is set on this path.
        new AccountDetailNavigator(new WeakReference(this.receiver.activity)).navigateToPage("cs//appl/credit/kmh/application/govprocess", standbyCreditApplyGovRedirectMobileOutput, null, NavigationTarget.findRequestCode("cs//appl/credit/kmh/application/govprocess"));
    }
}
