/*
 * Runs the status polling of a credit application after the agree step. Each status response
 * either schedules the next status call five seconds later on the activity's shared handler, or,
 * once endRetry is set, sends the final OK request. The final result then routes to the reject
 * page or to document confirmation. Each scheduled poll builds a new instance of this receiver and
 * an IncomeStatementGovIncomeConfirmNwActivity$7 error receiver that carries the latest response,
 * so a failed poll still finishes the flow. The activity's runnable field holds the single pending
 * poll, which the activity cancels in onDestroy.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import core.NavigationTarget;
import java.lang.ref.WeakReference;

import android.app.Activity;
import android.os.Handler;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import app.core.StandbyCreditApplyOkNwBinding;
import app.core.StandbyCreditApplyStatusNwBinding;
import app.core.AccountDetailNavigator;

final class IncomeStatementGovIncomeConfirmNwActivity$10 implements ServiceLauncher.SuccessCallback {
    /**
     * The activity whose handler, runnable field and resources every poll, final request and
     * navigation in this receiver use.
     */
    final IncomeStatementGovIncomeConfirmNwActivity activity;

    IncomeStatementGovIncomeConfirmNwActivity$10(IncomeStatementGovIncomeConfirmNwActivity incomeStatementGovIncomeConfirmNwActivity) {
        this.activity = incomeStatementGovIncomeConfirmNwActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast assumes the status binding yields a StandbyCreditApplyOkNwMobileOutput; any
        // other output type throws ClassCastException here.
        final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
        if (!standbyCreditApplyOkNwMobileOutput.endRetry) {
            // Ask again after five seconds until the service ends the retries
            if (activity.runnable != null) {
                // Removing the previous pending poll first keeps at most one poll queued, even if
                // two status responses arrive before the delay runs out.
                activity.handler.removeCallbacks(activity.runnable);
            }
            Handler handler = activity.handler;
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    final StandbyCreditApplyWithInstallmentNwMobileInput input3 = new StandbyCreditApplyWithInstallmentNwMobileInput();
                    input3.creditApplication = true;

                    ServiceLauncher serviceLauncher2 = new ServiceLauncher(new WeakReference<Activity>(activity));
                    // Matches the first status call from the agree click, which also turns
                    // showProgress off on its launcher.
                    serviceLauncher2.showProgress = false;

                    ServiceLauncher.SuccessCallback successCallback3 = new IncomeStatementGovIncomeConfirmNwActivity$10(activity);
                    // This error receiver gets the current response, which is non-null, so a
                    // failure of a later poll goes on to the final OK request instead of only
                    // dismissing the progress dialog.
                    ServiceLauncher.ErrorCallback errorCallback3 = new IncomeStatementGovIncomeConfirmNwActivity$7(activity, standbyCreditApplyOkNwMobileOutput);

                    serviceLauncher2.launch(input3, new StandbyCreditApplyStatusNwBinding(), successCallback3, errorCallback3, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            };
            activity.runnable = runnable;
            // Example: a response at t=0 with endRetry false posts the next status call at t=5000
            // ms; the first response with endRetry true ends the chain.
            handler.postDelayed(runnable, 5000);
            return;
        }
        final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput2 = (StandbyCreditApplyOkNwMobileOutput) standbyCreditApplyOkNwMobileOutput;
        if (standbyCreditApplyOkNwMobileOutput2 != null) {
            // The final request sends a null input and no error receiver, and only its response
            // decides where the user goes next.
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<Activity>(activity));
            ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                    // Reject case: an error-icon page with govProcessRejectMessage, the buttons
                    // from buildButtons and the general title, opened with the request code looked
                    // up for the same route.
                    if (standbyCreditApplyOkNwMobileOutput.govProcessReject) {
                        CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                        pageOutput.message = standbyCreditApplyOkNwMobileOutput.govProcessRejectMessage;
                        pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                        pageOutput.customOkButtonList = IncomeStatementGovIncomeConfirmNwActivity.buildButtons(activity, standbyCreditApplyOkNwMobileOutput);
                        pageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
                        new AccountDetailNavigator(new WeakReference<Activity>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) pageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                        return;
                    }
                    // Otherwise this OK output itself is handed on to the document confirmation
                    // route, with false as the last argument.
                    new AccountDetailNavigator(new WeakReference<Activity>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/incomestatementdocumentconfirmation", (BaseOutputBean) standbyCreditApplyOkNwMobileOutput, false);
                }
            };
            serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
