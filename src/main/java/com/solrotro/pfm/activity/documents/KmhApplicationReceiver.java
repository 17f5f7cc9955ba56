/*
 * Handles the tracking-documents reply for a pending KMH document of sub-type B by launching the
 * KMH utilization entry service for the same application. Two reply flags, checked in order, pick
 * what handles that second reply. incomeStatementKmhApplication goes to KmhGovRedirectReceiver
 * with no init parameters, incomeStatementKmhLimitIncrease goes to an inline callback with limit
 * increase on, and neither goes to KmhGovRedirectOkReceiver with branch operation on. All three
 * open the same KMH government-process page and differ only in its init parameters.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationEntryMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyGovRedirectBinding;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class KmhApplicationReceiver implements ServiceLauncher.SuccessCallback {
    final DocumentsListActivity activity;
    /**
     * Only this row's applicationId is read.
     */
    final DocumentsListGroupListItem item;

    KmhApplicationReceiver(DocumentsListActivity documentsListActivity, DocumentsListGroupListItem documentsListGroupListItem) {
        this.activity = documentsListActivity;
        this.item = documentsListGroupListItem;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast expects the tracking service reply type; any other bean type throws
        // ClassCastException.
        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        // The input is built once and shared by whichever of the three launches runs.
        KmhUtilizationEntryMobileInput kmhUtilizationEntryMobileInput = new KmhUtilizationEntryMobileInput();
        kmhUtilizationEntryMobileInput.applId = this.item.applicationId;
        kmhUtilizationEntryMobileInput.fromApplication = false;
        // Example: with both flags true this first branch still wins, so the limit-increase
        // callback runs only when the application flag is false.
        if (standbyCreditApply1NwMobileOutput.incomeStatementKmhApplication) {
            new AccountDetailNavigator(new WeakReference(this.activity)).launch(kmhUtilizationEntryMobileInput, new StandbyCreditApplyGovRedirectBinding(), new KmhGovRedirectReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (standbyCreditApply1NwMobileOutput.incomeStatementKmhLimitIncrease) {
            new AccountDetailNavigator(new WeakReference(this.activity)).launch(kmhUtilizationEntryMobileInput, new StandbyCreditApplyGovRedirectBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApplyGovRedirectMobileOutput standbyCreditApplyGovRedirectMobileOutput = (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean;
                    StandbyCreditApplyGovRedirectOkPageInitParameters standbyCreditApplyGovRedirectOkPageInitParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();
                    // Only the limit-increase flag is set here; branch operation is left unset,
                    // unlike in KmhGovRedirectOkReceiver.
                    standbyCreditApplyGovRedirectOkPageInitParameters.setLimitIncrease(true);
                    new AccountDetailNavigator(new WeakReference(KmhApplicationReceiver.this.activity)).navigateToPage("cs//appl/credit/kmh/application/govprocess", standbyCreditApplyGovRedirectMobileOutput, standbyCreditApplyGovRedirectOkPageInitParameters, NavigationTarget.findRequestCode("cs//appl/credit/kmh/application/govprocess"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
            new AccountDetailNavigator(new WeakReference(this.activity)).launch(kmhUtilizationEntryMobileInput, new StandbyCreditApplyGovRedirectBinding(), new KmhGovRedirectOkReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
