/*
 * Receives failures of the status calls in the agree flow. The agree click creates it with a null
 * output. Each poll that IncomeStatementGovIncomeConfirmNwActivity$10 schedules creates it with
 * the last status response, so one kind of failure ends in two ways depending on how far polling
 * got. Its final-request branch repeats the endRetry branch of that success receiver line for
 * line.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import core.NavigationTarget;
import java.lang.ref.WeakReference;

import android.app.Activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import app.core.StandbyCreditApplyOkNwBinding;
import app.core.AccountDetailNavigator;

/**
 * Error receiver for the putInt requests. With a non-null output it finishes the flow like a final
 * poll: a getByteArray request, then the reject page or the document confirmation. With a null
 * output it only hides the progress shown by hand.
 */
final class IncomeStatementGovIncomeConfirmNwActivity$7 implements ServiceLauncher.ErrorCallback {
    /**
     * Used only for the resources, navigation and progress dialog of the page the flow runs on.
     */
    final IncomeStatementGovIncomeConfirmNwActivity activity;
    /**
     * Last status response before the failure, or null when the first status call fails; it is
     * only tested for null and never read.
     */
    final StandbyCreditApplyOkNwMobileOutput output;


    IncomeStatementGovIncomeConfirmNwActivity$7(IncomeStatementGovIncomeConfirmNwActivity incomeStatementGovIncomeConfirmNwActivity, StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {

        this.activity = incomeStatementGovIncomeConfirmNwActivity;
        this.output = standbyCreditApplyOkNwMobileOutput;

    }

    @Override
    public final void onError(ErrorOutput errorOutput) {

        // The ErrorOutput is ignored; only whether a previous status response exists chooses the
        // branch.
        if (output != null) {
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<Activity>(activity));
            ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                    // Reject case: an error-icon page showing govProcessRejectMessage with the
                    // buttons from buildButtons, opened with the request code looked up for the
                    // same route.
                    if (standbyCreditApplyOkNwMobileOutput.govProcessReject) {
                        CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                        pageOutput.message = standbyCreditApplyOkNwMobileOutput.govProcessRejectMessage;
                        pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                        pageOutput.customOkButtonList = IncomeStatementGovIncomeConfirmNwActivity.buildButtons(activity, standbyCreditApplyOkNwMobileOutput);
                        pageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
                        new AccountDetailNavigator(new WeakReference<Activity>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) pageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                        return;
                    }
                    // Otherwise the OK output is passed on to the document confirmation route.
                    new AccountDetailNavigator(new WeakReference<Activity>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/incomestatementdocumentconfirmation", (BaseOutputBean) standbyCreditApplyOkNwMobileOutput, false);
                }
            };
            // The final OK request takes a null input, and only its result chooses between the
            // reject page and document confirmation.
            serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
            // The one path in this receiver that dismisses the progress dialog opened by the agree
            // click; the other path leaves it as it is.
            activity.dismissProgressDialog();
        }

    }
}
