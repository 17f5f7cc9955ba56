/*
 * Shows a confirmation step of a standby credit application, with header and message texts from
 * the previous step, and runs its agree and disagree requests. applySavedData stores the previous
 * step's output, which createContentView reads, so it must run before the view is built. Agree
 * sends the start request and then a first status call. Its success receiver,
 * IncomeStatementGovIncomeConfirmNwActivity$10, keeps polling through the handler and runnable
 * fields until a final result routes the user on. Disagree sends the final OK request at once and
 * opens the reject page. buildButtons supplies the result-page buttons for both paths, and
 * onDestroy cancels any poll still pending.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.ActivityHelper;
import app.core.PdfDocumentOpener;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.IntValued;
import core.NavigationTarget;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import app.core.StandbyCreditApplyStatusNwBinding;
import app.core.AccountDetailNavigator;

public class IncomeStatementGovIncomeConfirmNwActivity extends BaseTransactionActivity {

    ViewGroup rootView;
    /**
     * Set only in applySavedData; createContentView reads its fields directly, so it must not be
     * null when the view is built.
     */
    private StandbyCreditApply1NwMobileOutput standbyOutput;

    private PrefilledSimpleView headerView;
    private PrefilledSimpleView explanationView;
    /**
     * The single poll waiting on handler. IncomeStatementGovIncomeConfirmNwActivity$10 replaces it
     * on each non-final status response, and onDestroy removes it. It stays null until the first
     * poll is scheduled.
     */
    Runnable runnable;
    /**
     * Built with the no-argument constructor when the activity is constructed, so posted polls run
     * on that thread's looper.
     */
    Handler handler = new Handler();

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final String getCustomTitle() {
        // Example: with the three resource strings A, B and C the result is "A B : C".
        return getResources().getString(R.string.page_name_calculator) +
                " " + getResources().getString(R.string.page_name_confirm_pages_omniture) +
                " : " + getResources().getString(R.string.page_name_credit_application_2_Nw);
    }

    @Override
    public final void onPagePause() {
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.base_bg;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    @Override
    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_content_income_statement_gov_income_confirm_nw, null);

        headerView = rootView.findViewById(R.id.income_statement_gov_income_explanation_header_view);
        explanationView = rootView.findViewById(R.id.income_statement_gov_income_explanation_view);

        // Each view is made visible only when its text is non-empty; otherwise it keeps the
        // visibility it has in the layout.
        if(!ActivityHelper.isEmpty(standbyOutput.flagGovProcessMessageHeader)){

            headerView.setVisibility(View.VISIBLE);
            headerView.setValueText(standbyOutput.flagGovProcessMessageHeader);
            headerView.setBold();
        }

        if(!ActivityHelper.isEmpty(standbyOutput.flagGovProcessMessage)){
            explanationView.setVisibility(View.VISIBLE);
            explanationView.setValueText(standbyOutput.flagGovProcessMessage);
        }

        Button agreeButton = (Button) rootView.findViewById(R.id.agree_button);
        agreeButton.setVisibility(View.VISIBLE);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Agreeing needs both isClickAllowed() and validateForm(). Disagreeing checks only isClickAllowed().
                if (isClickAllowed() &&
                        validateForm()) {

                    final StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
                    input.creditApplication = true;

                    ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<Activity>(IncomeStatementGovIncomeConfirmNwActivity.this));
                    // The launcher's own progress is off and the activity's dialog is shown by
                    // hand, so one dialog spans the start request and the polls after it. It is
                    // dismissed in the error receiver below and in the null-output branch of
                    // IncomeStatementGovIncomeConfirmNwActivity$7.
                    serviceLauncher.showProgress = false;
                    showProgressDialog();

                    ServiceLauncher.SuccessCallback successCallback1 = new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            final StandbyCreditApplyWithInstallmentNwMobileInput input2 = new StandbyCreditApplyWithInstallmentNwMobileInput();
                            input2.creditApplication = true;

                            ServiceLauncher serviceLauncher1 = new ServiceLauncher(new WeakReference<Activity>(IncomeStatementGovIncomeConfirmNwActivity.this));
                            serviceLauncher1.showProgress = false;

                            // First status call: success hands over to the polling receiver, while
                            // its error receiver gets a null output, so a failure here only
                            // dismisses the progress dialog.
                            ServiceLauncher.SuccessCallback successCallback2 = new IncomeStatementGovIncomeConfirmNwActivity$10(IncomeStatementGovIncomeConfirmNwActivity.this);
                            ServiceLauncher.ErrorCallback errorCallback2 = new IncomeStatementGovIncomeConfirmNwActivity$7(IncomeStatementGovIncomeConfirmNwActivity.this, null);

                            serviceLauncher1.launch(input2, new StandbyCreditApplyStatusNwBinding(), successCallback2, errorCallback2, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    };
                    ServiceLauncher.ErrorCallback errorCallback1 = new ServiceLauncher.ErrorCallback() {
                        @Override
                        public final void onError(ErrorOutput errorOutput) {
                            // A failure on the first call only runs dismissProgressDialog(). The follow-up putInt
                            // request is never sent.
                            dismissProgressDialog();
                        }
                    };
                    // Order matters: the start request goes first, and status polling begins only
                    // inside its success receiver.
                    serviceLauncher.launch(input, new StandbyCreditApplyStartNwBinding(), successCallback1, errorCallback1, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });

        Button disagreeButton = (Button) rootView.findViewById(R.id.disagree_button);
        disagreeButton.setVisibility(View.VISIBLE);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Disagree opens no progress dialog of its own before sending its request.
                if ( isClickAllowed()) {
                    sendDisagreeRequest(IncomeStatementGovIncomeConfirmNwActivity.this);
                }
            }
        });

        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending poll keeps it from firing and launching requests and navigation
        // after the activity is destroyed.
        if (this.runnable != null) {
            this.handler.removeCallbacks(this.runnable);
        }
        super.onDestroy();
    }

    @Override
    public final void applySavedData(BaseOutputBean inputBean,
                     BaseOutputBean result) {
        // The cast requires a StandbyCreditApply1NwMobileOutput result; another type throws
        // ClassCastException here.
        standbyOutput = (StandbyCreditApply1NwMobileOutput) result;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
    }

    /**
     * Sends the final OK request with a null input and no error receiver. On success it always
     * opens the reject-result page, whatever the response says, while the agree path may go to
     * document confirmation instead.
     */
    static void sendDisagreeRequest(final IncomeStatementGovIncomeConfirmNwActivity activity) {
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<Activity>(activity));

        ServiceLauncher.SuccessCallback successCallback = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                CustomOkPageOutput pageOutput = new CustomOkPageOutput();
                pageOutput.message = standbyCreditApplyOkNwMobileOutput.govProcessRejectMessage;
                // The error icon is set only when hasError is true; otherwise the page keeps the
                // default icon of CustomOkPageOutput, while the message is set either way.
                if(standbyCreditApplyOkNwMobileOutput.hasError){
                    pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                }
                pageOutput.customOkButtonList = buildButtons(activity, standbyCreditApplyOkNwMobileOutput);
                pageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
                new AccountDetailNavigator(new WeakReference<Activity>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) pageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
            }
        };

        serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), successCallback, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Builds the result-page buttons in a fixed order. Tracking search always comes first, then
     * the required-documents button if showOverdraftRequiredDocumentsLink, then the proposal form
     * button if showOverdraftProposalFormButton, then two buttons with visible false. Example:
     * both flags false gives 3 entries, both true gives 5. The output must be non-null because its
     * flags are read directly.
     */
    static List buildButtons(final IncomeStatementGovIncomeConfirmNwActivity activity, StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        List<CustomOkButton> list = new ArrayList<>();

        CustomOkButton trackingButton = new CustomOkButton();
        trackingButton.visible = true;
        trackingButton.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
        trackingButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);

                if (activity.isClickAllowed()) {
                    // Each button checks the activity's isClickAllowed() before acting, like the
                    // agree and disagree buttons.
                    new AccountDetailNavigator(new WeakReference<Activity>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", (BaseOutputBean) null, true);
                }
            }
        };
        list.add(trackingButton);

        if ( standbyCreditApplyOkNwMobileOutput.showOverdraftRequiredDocumentsLink) {
            final StandbyCreditApplyOkNwMobileOutput finalStandbyCreditApplyOkNwMobileOutput1 = standbyCreditApplyOkNwMobileOutput;

            final CustomOkButton overdraftRequiredDocumentCustomOkButton = new CustomOkButton();
            overdraftRequiredDocumentCustomOkButton.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
            overdraftRequiredDocumentCustomOkButton.visible = true;
            overdraftRequiredDocumentCustomOkButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        ApplicationTrackingDocumentsRequiredPopupNwInput applicationTrackingDocumentsRequiredPopupNwInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
                        // The id is taken from the output passed to buildButtons, so the popup
                        // request uses the application of the response that built this result
                        // page.
                        applicationTrackingDocumentsRequiredPopupNwInput.applId = finalStandbyCreditApplyOkNwMobileOutput1.applId;
                        new AccountDetailNavigator(new WeakReference<Activity>(activity)).launch(applicationTrackingDocumentsRequiredPopupNwInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                ApplicationTrackingDocumentsRequiredPopupModelNwOutput applicationTrackingDocumentsRequiredPopupModelNwOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) baseOutputBean;
                                // The returned documentList becomes the recycler list that
                                // StandbyCreditDocumentListViewFactory renders on the document
                                // list entry.
                                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, applicationTrackingDocumentsRequiredPopupModelNwOutput.documentList, null);
                                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
                                new AccountDetailNavigator(new WeakReference<Activity>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", recyclerViewListCustomArgs);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
            };
            list.add(overdraftRequiredDocumentCustomOkButton);
        }

        if(standbyCreditApplyOkNwMobileOutput.showOverdraftProposalFormButton){
            final CustomOkButton goToProposalFormButton = new CustomOkButton();
            goToProposalFormButton.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
            goToProposalFormButton.visible = true;
            goToProposalFormButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                            // Requests the PDF under a fixed key with a null second argument; no
                            // field of the output is passed along.
                            PdfDocumentOpener.getInstance().requestPdf(activity,
                                    null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                    }
                }
            };
            list.add(goToProposalFormButton);
        }

            // Both trailing buttons are appended after every visible button and have visible set
            // to false: one of the sub-menu type with no title, one titled for the dashboard and
            // enabled.
            CustomOkButton menuMobileRefreshTokenOutputBean = new CustomOkButton();
            menuMobileRefreshTokenOutputBean.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
            menuMobileRefreshTokenOutputBean.visible = false;

            CustomOkButton dashboardCustomOkButton = new CustomOkButton();
            dashboardCustomOkButton.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
            dashboardCustomOkButton.visible = false;
            dashboardCustomOkButton.enabled = true;
            list.add(menuMobileRefreshTokenOutputBean);
            list.add(dashboardCustomOkButton);

        // Callers assign this list to customOkButtonList on the result page output.
        return list;

    }
}
