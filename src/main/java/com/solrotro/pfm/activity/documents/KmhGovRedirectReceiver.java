package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.PageNavigator;

/**
 * Used when the KMH application detail has incomeStatementKmhApplication set. Opens the gov
 * process page with the entry output and no init parameters.
 */
final class KmhGovRedirectReceiver implements ServiceLauncher.ItemReceiver {
    final KmhApplicationReceiver receiver;

    KmhGovRedirectReceiver(KmhApplicationReceiver kmhApplicationReceiver) {
        this.receiver = kmhApplicationReceiver;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
        new PageNavigator(new WeakReference(this.receiver.activity)).openPage("cs//appl/credit/kmh/application/govprocess", standbyCreditApplyGovRedirectMobileOutput, null);
    }
}
