package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;

import java.lang.ref.WeakReference;

import app.PageNavigator;

/**
 * Used when the credit application detail has incomeStatementCredit unset. Opens the standby
 * credit govredirect page as a branch gov operation, not as a limit increase.
 */
final class CreditGovRedirectReceiver implements ServiceLauncher.ItemReceiver {
    final CreditAccountReceiver receiver;

    CreditGovRedirectReceiver(CreditAccountReceiver creditAccountReceiver) {
        this.receiver = creditAccountReceiver;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
        StandbyCreditApplyGovRedirectOkPageInitParameters standbyCreditApplyGovRedirectOkPageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();
        standbyCreditApplyGovRedirectOkPageInitParameters.setLimitIncrease(false);
        standbyCreditApplyGovRedirectOkPageInitParameters.setBranchGovOperation(true);
        new PageNavigator(new WeakReference(this.receiver.activity)).openPage("cs//appl/standbycreditapplicationnw/govredirect", standbyCreditApplyGovRedirectMobileOutput, standbyCreditApplyGovRedirectOkPageInitParameters);
    }
}
