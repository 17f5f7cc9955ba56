/*
 * Shows a screen with the government-income process messages from a stored
 * StandbyCreditApply1NwMobileOutput, and lets the user agree or disagree. Disagreeing fetches the
 * apply result once through StandbyCreditApplyOkNwBinding and opens a result page built from
 * CustomOkButton entries. Agreeing sends a start request, then polls the status service five
 * seconds after each reply, using handler and pendingRunnable. Polling stops when a reply sets
 * endRetry, or when a poll fails after an earlier reply; the apply result is then fetched and
 * either a reject page opens or the flow moves to the document-confirm target. The response field,
 * set by applySavedData, drives the titles, the back behaviour and the shown texts, and onDestroy
 * drops any queued poll.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.ActivityHelper;
import app.core.PdfDocumentOpener;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.IntValued;
import core.NavigationTarget;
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

import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import app.core.StandbyCreditApplyStatusNwBinding;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.AccountDetailNavigator;

/**
 * The overrides are hooks of BaseTransactionActivity. The two static sendConfirmRequest overloads
 * hold the agree flow and reach the instance only through their activity argument, so every nested
 * callback shares that activity's handler and pendingRunnable.
 */
public class StandbyCreditApplicationGovIncomeConfirmNwActivity extends BaseTransactionActivity {

    /**
     * Root of the inflated layout; createContentView finds the explanation views and both buttons
     * through it, so it is null until that method has run.
     */
    ViewGroup contentView;
    /**
     * Stays at its layout visibility unless flagGovProcessMessageHeader has text, in which case
     * createContentView shows it in bold.
     */
    private PrefilledSimpleView explanationHeaderView;
    /**
     * Becomes visible only when flagGovProcessMessage has text; it is not set bold, unlike the
     * header.
     */
    private PrefilledSimpleView explanationView;
    /**
     * Null until applySavedData runs. getDefaultTitle, onBundleReady, isBackNavigationBlocked and
     * createContentView all dereference it, so calling any of them first throws
     * NullPointerException.
     */
    private StandbyCreditApply1NwMobileOutput response;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the activity, and the delayed status polls run on that thread.
     */
    Handler handler = new Handler();
    /**
     * The most recent poll posted to handler. It is removed before a new one is posted and again
     * in onDestroy, so this code leaves at most one poll waiting.
     */
    Runnable pendingRunnable;

    /**
     * Only the second bean is used. It is cast without a check, so any other output type throws
     * ClassCastException, and the first bean is ignored.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.response = (StandbyCreditApply1NwMobileOutput) baseOutputBean2;
    }

    /**
     * smeCustomer picks the SME title string. The result pages below apply the same rule to the
     * smeCustomer flag of their own reply, not to this field.
     */
    @Override
    public final String getDefaultTitle() {
        if (this.response.smeCustomer) {
            return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
        }
        return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // Back navigation stays enabled unless the service disables it
        this.addCloseButton = !this.response.govBackDisabled;
        // addCloseButton is assigned before super.onBundleReady runs, so anything that reads it
        // during that call already sees the value derived from response.
        super.onBundleReady(bundle);
    }

    /**
     * Reads the same govBackDisabled flag as onBundleReady. When the service sets it,
     * addCloseButton becomes false and this method returns true.
     */
    @Override
    public final boolean isBackNavigationBlocked() {
        return this.response.govBackDisabled;
    }

    /**
     * Joins three resource strings as first, a space, second, " : ", third. For example, parts A,
     * B and C give "A B : C". It does not read response.
     */
    @Override
    public final String getCustomTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.page_name_calculator));
        sb.append(" ");
        sb.append(getResources().getString(R.string.page_name_confirm_pages_omniture));
        sb.append(" : ");
        sb.append(getResources().getString(R.string.page_name_credit_application_2_Nw));
        return sb.toString();
    }

    /**
     * Runs on each page pause and reads none of this activity's fields. It calls the static
     * GBApplication hook, then sets the window's soft input mode to a fixed value.
     */
    @Override
    public final void onPagePause() {
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);
    }

    /**
     * Returns the same HowToType constant for every customer, whatever response contains.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    /**
     * Builds the page from response and wires both buttons. The returned root is not attached to a
     * parent here, because inflate is given a null root.
     */
    @Override
    public final View createContentView() {
        // Held in a final local so the anonymous listeners and callbacks below refer to the
        // activity and not to their own this.
        final StandbyCreditApplicationGovIncomeConfirmNwActivity activity = this;
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_income_confirm_nw, null);
        this.explanationHeaderView = (PrefilledSimpleView) this.contentView.findViewById(R.id.standby_application_nw_gov_income_explanation_header_view);
        this.explanationView = (PrefilledSimpleView) this.contentView.findViewById(R.id.standby_application_nw_gov_income_explanation_view);
        // The header is shown only when ActivityHelper.isEmpty reports the text as non-empty; an
        // empty header leaves the view as the layout defines it.
        if (!ActivityHelper.isEmpty(this.response.flagGovProcessMessageHeader)) {
            this.explanationHeaderView.setVisibility(View.VISIBLE);
            this.explanationHeaderView.setValueText(this.response.flagGovProcessMessageHeader);
            this.explanationHeaderView.setBold();
        }
        if (!ActivityHelper.isEmpty(this.response.flagGovProcessMessage)) {
            this.explanationView.setVisibility(View.VISIBLE);
            this.explanationView.setValueText(this.response.flagGovProcessMessage);
        }
        // Both buttons are made visible every time, whatever response holds.
        Button button = (Button) this.contentView.findViewById(R.id.agree_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click is reported before the isClickAllowed guard, so it is counted even
                // when the action does not run.
                AppConnectInternal.collectButtonClickEvent(view);
                // Agreeing needs both isClickAllowed and validateForm to return true. Disagreeing below checks
                // only isClickAllowed.
                if (activity.isClickAllowed() && activity.validateForm()) {
                    // Calls the one-argument overload, which opens the progress dialog, sends the
                    // start request and then begins polling.
                    StandbyCreditApplicationGovIncomeConfirmNwActivity.sendConfirmRequest(activity);
                }
            }
        });
        // Disagree sends no input, does not poll, and never checks govProcessReject: any
        // successful reply leads to the non-accept result page.
        Button button2 = (Button) this.contentView.findViewById(R.id.disagree_button);
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activity.isClickAllowed()) {
                    ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
                    // Builds the result page from the single apply reply. The error icon is used
                    // only when hasError is set; otherwise the page keeps its default icon.
                    ServiceLauncher.SuccessCallback receiver = new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean bean) {
                            StandbyCreditApplyOkNwMobileOutput output = (StandbyCreditApplyOkNwMobileOutput) bean;
                            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                            customOkPageOutput.message = output.govProcessRejectMessage;
                            if (output.hasError) {
                                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                            }
                            // Button order is the tracking-search button, the optional documents
                            // button, the optional proposal-PDF button, then two hidden buttons.
                            // If both optional flags are false the list holds three entries with
                            // one visible; if both are true it holds five with three visible.
                            ArrayList arrayList = new ArrayList();
                            CustomOkButton customOkButton = new CustomOkButton();
                            customOkButton.visible = true;
                            // Always present and visible. It opens the tracking search target with
                            // a null bean and true as the last argument.
                            customOkButton.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
                            customOkButton.clickListener = new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    AppConnectInternal.collectButtonClickEvent(view);
                                    if (activity.isClickAllowed()) {
                                        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", (BaseOutputBean) null, true);
                                    }
                                }
                            };
                            arrayList.add(customOkButton);
                            // Added only when the reply asks for the overdraft required-documents
                            // link.
                            if (output.showOverdraftRequiredDocumentsLink) {
                                CustomOkButton customOkButton2 = new CustomOkButton();
                                customOkButton2.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
                                customOkButton2.visible = true;
                                // Captured so the click reads applId from this reply at the moment
                                // the user taps, not when the page is built.
                                final StandbyCreditApplyOkNwMobileOutput applicationOutput = output;
                                customOkButton2.clickListener = new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        AppConnectInternal.collectButtonClickEvent(view);
                                        if (activity.isClickAllowed()) {
                                            // A second request fetches the document list for that
                                            // applId. Its reply feeds a ListContainerModel that is
                                            // opened on the documentlist entry with a
                                            // StandbyCreditDocumentListViewFactory. No error
                                            // callback is given, so failures use only the default
                                            // error behaviour.
                                            ApplicationTrackingDocumentsRequiredPopupNwInput popupInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
                                            popupInput.applId = applicationOutput.applId;
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launch(popupInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public final void onSuccess(BaseOutputBean bean) {
                                                    ApplicationTrackingDocumentsRequiredPopupModelNwOutput popupOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) bean;
                                                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, popupOutput.documentList, null);
                                                    new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel));
                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                        }
                                    }
                                };
                                arrayList.add(customOkButton2);
                            }
                            // Added only when showOverdraftProposalFormButton is set. The PDF is
                            // requested by a fixed key with a null second argument, so no applId
                            // from the reply is passed.
                            if (output.showOverdraftProposalFormButton) {
                                CustomOkButton customOkButton3 = new CustomOkButton();
                                customOkButton3.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
                                customOkButton3.visible = true;
                                customOkButton3.clickListener = new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        AppConnectInternal.collectButtonClickEvent(view);
                                        if (activity.isClickAllowed()) {
                                            PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                                        }
                                    }
                                };
                                arrayList.add(customOkButton3);
                            }
                            // The two trailing buttons are always added with visible set to false:
                            // one of the go-sub-menu type, and one titled with the dashboard
                            // string and marked enabled.
                            CustomOkButton customOkButton4 = new CustomOkButton();
                            customOkButton4.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                            customOkButton4.visible = false;
                            CustomOkButton customOkButton5 = new CustomOkButton();
                            customOkButton5.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
                            customOkButton5.visible = false;
                            customOkButton5.enabled = true;
                            arrayList.add(customOkButton4);
                            arrayList.add(customOkButton5);
                            customOkPageOutput.customOkButtonList = arrayList;
                            if (output.smeCustomer) {
                                customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                            } else {
                                customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                            }
                            // The request code is looked up from the same target string that is
                            // navigated to, and the built page output goes in the third argument
                            // with a null second bean.
                            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                        }
                    };
                    // A null input is sent, so this request carries nothing from response or from
                    // the page.
                    serviceLauncher.launch(null, new StandbyCreditApplyOkNwBinding(), receiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        });
        return this.contentView;
    }

    /**
     * Adds nothing to the base class; the content is already built in createContentView.
     */
    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    /**
     * Starts the agree flow. It calls showProgressDialog before sending, calls dismissProgressDialog if this first request fails,
     * and on success starts polling with no previous result. The response body of this first
     * request is not read.
     */
    static void sendConfirmRequest(final StandbyCreditApplicationGovIncomeConfirmNwActivity activity) {
        // Each request gets its own ServiceLauncher bound to the activity through a WeakReference.
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
        // The launcher's own progress flag is turned off. The activity's dialog, opened on the
        // next line, stays up across the start request and the polls that follow.
        serviceLauncher.showProgress = false;
        activity.showProgressDialog();
        // creditApplication is the only field set. The polling overload builds an identical input
        // for each status request.
        StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
        input.creditApplication = true;
        ServiceLauncher.SuccessCallback receiver = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The first poll is started with a null previous result. Its error handler
                // therefore only closes the progress dialog if that first poll fails, because no
                // response has been received yet.
                StandbyCreditApplicationGovIncomeConfirmNwActivity.sendConfirmRequest(activity, (StandbyCreditApplyOkNwMobileOutput) null);
            }
        };
        ServiceLauncher.ErrorCallback errorHandler = new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                activity.dismissProgressDialog();
            }
        };
        // The start binding is used once per agree click. Everything after it goes through the
        // status binding in the two-argument overload.
        serviceLauncher.launch(input, new StandbyCreditApplyStartNwBinding(), receiver, errorHandler, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Polls the status service once. output is the previous poll reply, or null for the first
     * poll; it is never sent to the server and only decides how a failed poll is handled. For
     * example, if the first reply has endRetry false, a second poll goes out five seconds later
     * with that reply as output; a reply with endRetry true then leads to the apply-result
     * request.
     */
    static void sendConfirmRequest(final StandbyCreditApplicationGovIncomeConfirmNwActivity activity, final StandbyCreditApplyOkNwMobileOutput output) {
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));
        serviceLauncher.showProgress = false;
        // Each poll sends a new input with the same single flag, so the server receives the same
        // request on every retry.
        StandbyCreditApplyWithInstallmentNwMobileInput input = new StandbyCreditApplyWithInstallmentNwMobileInput();
        input.creditApplication = true;
        ServiceLauncher.SuccessCallback receiver = new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The reply is dereferenced on the next line, so a null reply throws
                // NullPointerException here instead of reaching either branch.
                final StandbyCreditApplyOkNwMobileOutput result = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                if (!result.endRetry) {
                    // Ask again after 5 seconds until the service signals the end of retries
                    if (activity.pendingRunnable != null) {
                        // Removing the stored Runnable keeps only one poll queued. If the earlier
                        // Runnable has already run, removeCallbacks does nothing.
                        activity.handler.removeCallbacks(activity.pendingRunnable);
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public final void run() {
                            StandbyCreditApplicationGovIncomeConfirmNwActivity.sendConfirmRequest(activity, result);
                        }
                    };
                    // Stored before posting so onDestroy can cancel the poll if the activity goes
                    // away during the wait.
                    activity.pendingRunnable = runnable;
                    // The 5000 ms delay is counted from this reply, not from the previous request.
                    // For a reply at 2 s, the next request goes out at about 7 s. There is no
                    // retry limit: polling continues until endRetry is set or a request fails.
                    activity.handler.postDelayed(runnable, 5000L);
                } else if (result != null) {
                    // Once the service ends retries, the final outcome is fetched once with a null
                    // input through the same binding that the disagree button uses.
                    new ServiceLauncher(new WeakReference<>(activity)).launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean bean) {
                            StandbyCreditApplyOkNwMobileOutput applyOutput = (StandbyCreditApplyOkNwMobileOutput) bean;
                            // A rejection shows the non-accept result page. Any other reply is
                            // passed on to the govprocessdocumentconfirm target.
                            if (applyOutput.govProcessReject) {
                                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                                customOkPageOutput.message = applyOutput.govProcessRejectMessage;
                                // Unlike the disagree path, this page always uses the error icon,
                                // because it is built only for a rejection.
                                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                // Same button list as the disagree page: search first, the
                                // optional documents and PDF buttons by their flags, then the two
                                // hidden buttons.
                                ArrayList arrayList = new ArrayList();
                                CustomOkButton customOkButton = new CustomOkButton();
                                customOkButton.visible = true;
                                customOkButton.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
                                customOkButton.clickListener = new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        AppConnectInternal.collectButtonClickEvent(view);
                                        if (activity.isClickAllowed()) {
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", (BaseOutputBean) null, true);
                                        }
                                    }
                                };
                                arrayList.add(customOkButton);
                                if (applyOutput.showOverdraftRequiredDocumentsLink) {
                                    CustomOkButton customOkButton2 = new CustomOkButton();
                                    customOkButton2.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
                                    customOkButton2.visible = true;
                                    // Captured so the documents request uses the applId of this
                                    // final reply.
                                    final StandbyCreditApplyOkNwMobileOutput applicationOutput = applyOutput;
                                    customOkButton2.clickListener = new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (activity.isClickAllowed()) {
                                                ApplicationTrackingDocumentsRequiredPopupNwInput popupInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
                                                popupInput.applId = applicationOutput.applId;
                                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(popupInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                                                    @Override
                                                    public final void onSuccess(BaseOutputBean bean) {
                                                        ApplicationTrackingDocumentsRequiredPopupModelNwOutput popupOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) bean;
                                                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, popupOutput.documentList, null);
                                                        new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel));
                                                    }
                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                            }
                                        }
                                    };
                                    arrayList.add(customOkButton2);
                                }
                                if (applyOutput.showOverdraftProposalFormButton) {
                                    CustomOkButton customOkButton3 = new CustomOkButton();
                                    customOkButton3.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
                                    customOkButton3.visible = true;
                                    customOkButton3.clickListener = new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (activity.isClickAllowed()) {
                                                PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                                            }
                                        }
                                    };
                                    arrayList.add(customOkButton3);
                                }
                                CustomOkButton customOkButton4 = new CustomOkButton();
                                customOkButton4.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                                customOkButton4.visible = false;
                                CustomOkButton customOkButton5 = new CustomOkButton();
                                customOkButton5.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
                                customOkButton5.visible = false;
                                customOkButton5.enabled = true;
                                arrayList.add(customOkButton4);
                                arrayList.add(customOkButton5);
                                customOkPageOutput.customOkButtonList = arrayList;
                                if (applyOutput.smeCustomer) {
                                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                                } else {
                                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                                }
                                // The request code comes from the same target string, matching the
                                // disagree page.
                                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                // Returning here keeps a rejected application from also being sent
                                // to the document-confirm target.
                                return;
                            }
                            // The whole apply reply is handed on as the bean, with false as the
                            // last argument, unlike the search button, which passes null and true.
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/govprocessdocumentconfirm", applyOutput, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
        };
        // Handles a failed status poll. It does not retry; it either finishes the flow or gives
        // up.
        ServiceLauncher.ErrorCallback errorHandler = new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // A non-null output means an earlier poll was answered, so the failure is treated
                // as the end of retries and the final outcome is fetched. For example, if poll one
                // answers with endRetry false and poll two fails, poll one's reply is present and
                // the apply result is requested. If the very first poll fails, output is null and
                // the else branch runs.
                if (output != null) {
                    // Repeats the end-of-retries handling of the success path step for step, so
                    // any change to one branch must be made in both.
                    new ServiceLauncher(new WeakReference<>(activity)).launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean bean) {
                            // The reply here comes from the apply-result request, not from the
                            // failed poll.
                            StandbyCreditApplyOkNwMobileOutput applyOutput = (StandbyCreditApplyOkNwMobileOutput) bean;
                            if (applyOutput.govProcessReject) {
                                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                                customOkPageOutput.message = applyOutput.govProcessRejectMessage;
                                customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                                ArrayList arrayList = new ArrayList();
                                CustomOkButton customOkButton = new CustomOkButton();
                                customOkButton.visible = true;
                                customOkButton.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
                                customOkButton.clickListener = new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        AppConnectInternal.collectButtonClickEvent(view);
                                        if (activity.isClickAllowed()) {
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", (BaseOutputBean) null, true);
                                        }
                                    }
                                };
                                arrayList.add(customOkButton);
                                if (applyOutput.showOverdraftRequiredDocumentsLink) {
                                    CustomOkButton customOkButton2 = new CustomOkButton();
                                    customOkButton2.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
                                    customOkButton2.visible = true;
                                    // Captured so the documents request uses the applId of the
                                    // fetched apply reply.
                                    final StandbyCreditApplyOkNwMobileOutput applicationOutput = applyOutput;
                                    customOkButton2.clickListener = new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (activity.isClickAllowed()) {
                                                ApplicationTrackingDocumentsRequiredPopupNwInput popupInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
                                                popupInput.applId = applicationOutput.applId;
                                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(popupInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                                                    @Override
                                                    public final void onSuccess(BaseOutputBean bean) {
                                                        ApplicationTrackingDocumentsRequiredPopupModelNwOutput popupOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) bean;
                                                        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, popupOutput.documentList, null);
                                                        new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel));
                                                    }
                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                            }
                                        }
                                    };
                                    arrayList.add(customOkButton2);
                                }
                                if (applyOutput.showOverdraftProposalFormButton) {
                                    CustomOkButton customOkButton3 = new CustomOkButton();
                                    customOkButton3.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
                                    customOkButton3.visible = true;
                                    customOkButton3.clickListener = new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            AppConnectInternal.collectButtonClickEvent(view);
                                            if (activity.isClickAllowed()) {
                                                PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                                            }
                                        }
                                    };
                                    arrayList.add(customOkButton3);
                                }
                                CustomOkButton customOkButton4 = new CustomOkButton();
                                customOkButton4.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                                customOkButton4.visible = false;
                                CustomOkButton customOkButton5 = new CustomOkButton();
                                customOkButton5.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
                                customOkButton5.visible = false;
                                customOkButton5.enabled = true;
                                arrayList.add(customOkButton4);
                                arrayList.add(customOkButton5);
                                customOkPageOutput.customOkButtonList = arrayList;
                                if (applyOutput.smeCustomer) {
                                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                                } else {
                                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                                }
                                // Same navigation target and request-code lookup as the other two
                                // result pages.
                                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                return;
                            }
                            // Any non-rejected outcome reached after a failed poll goes to the
                            // same document-confirm target as a normal end of retries.
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/govprocessdocumentconfirm", applyOutput, false);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
                    // In this overload, the progress dialog is closed only here, when the first
                    // poll fails and there is no earlier reply to go on.
                    activity.dismissProgressDialog();
                }
            }
        };
        // Every poll uses the status binding and the shared default error-handling behaviour, on
        // top of the callback above.
        serviceLauncher.launch(input, new StandbyCreditApplyStatusNwBinding(), receiver, errorHandler, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Removes the waiting poll so it does not fire after the activity is destroyed. It does not
     * itself cancel requests already sent through ServiceLauncher.
     */
    @Override
    protected void onDestroy() {
        if (this.pendingRunnable != null) {
            this.handler.removeCallbacks(this.pendingRunnable);
            // Cleared so the field no longer points at a Runnable that was removed from the
            // handler.
            this.pendingRunnable = null;
        }
        // The cleanup runs before the base class destroy logic.
        super.onDestroy();
    }

    @Override
    public final int getBackgroundResId() {
        // A fixed background, whatever response holds.
        return R.drawable.base_bg;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }
}
