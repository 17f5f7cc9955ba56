/*
 * Shows a confirmation page for a standby credit application in a government income process. The
 * page is built from a StandbyCreditApplyOkNwMobileOutput delivered through applySavedData, and
 * holds optional header and explanation texts, one contract checkbox whose label opens a PDF, and
 * confirm and reject buttons. Confirming sends the application, then polls a status service every
 * 5 seconds until a reply sets endRetry, and finally calls the result binding to choose the next
 * page. Rejecting calls that result binding directly and opens a result page with reject-specific
 * buttons. The static helpers take the activity as a parameter and hand it on only inside
 * WeakReferences; the handler and retryRunnable fields are shared between the polling steps and
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.ActivityHelper;
import app.core.PdfDocumentOpener;
import app.core.CreditUtilizationEntryNwBinding;
import app.core.StandbyCreditApplyService;
import app.core.StandbyCreditApplyOkNwBinding;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import app.core.StandbyCreditApplyStartNwBinding;
import app.core.StandbyCreditApplyStatusNwBinding;
import app.core.AccountDetailNavigator;

/**
 * The overrides below fix the page's frame: a session is required, back navigation is blocked, the
 * close button is turned off in onBundleReady, and the title depends on the smeCustomer flag of
 * the saved output.
 */
public class StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity extends BaseTransactionActivity {

    /**
     * The currently scheduled status poll, or null. Each non-final status reply removes the
     * previous runnable from the handler before posting a new one, and onDestroy removes whatever
     * is still posted at that moment.
     */
    Runnable retryRunnable;

    private LinearLayout contentLayout;

    /**
     * Ordered list that the label-click listener scans to find the clicked box and the one after
     * it; createContentView fills it with the single contract checkbox.
     */
    List<CheckBoxSelectorView> checkBoxes;

    /**
     * Set only by applySavedData; createContentView and getDefaultTitle dereference it without a
     * null check, so it must be assigned before either of them runs.
     */
    private StandbyCreditApplyOkNwMobileOutput output;

    private PrefilledSimpleView headerView;

    private PrefilledSimpleView explanationView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; it carries the 5-second delayed status polls.
     */
    Handler handler = new Handler();

    /**
     * Replaced by a new, empty input on every label click and passed to the PDF request.
     */
    KmhUtilizationPdfDataMobileInput pdfInput;

    ViewGroup rootView;

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    /**
     * Removing the pending poll before super.onDestroy keeps a scheduled status check from firing
     * after destruction; a request already in flight is not affected.
     */
    @Override
    protected void onDestroy() {
        if (this.retryRunnable != null) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.retryRunnable = null;
        }
        super.onDestroy();
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.base_bg;
    }

    @Override
    public final String getCustomTitle() {
        // Joins three resource strings as "first second : third".
        return getResources().getString(R.string.page_name_calculator) + " " + getResources().getString(R.string.page_name_confirm_pages_omniture) + " : " + getResources().getString(R.string.page_name_credit_application_2_Nw);
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent and returned from this method, so the base class decides
        // where the root is attached.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_income_document_confirm_nw, (ViewGroup) null);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        this.headerView = (PrefilledSimpleView) this.rootView.findViewById(R.id.standby_application_nw_gov_income_document_explanation_header_view);
        this.explanationView = (PrefilledSimpleView) this.rootView.findViewById(R.id.standby_application_nw_gov_income_document_explanation_view);
        // The header is shown and made bold only when the output carries non-empty header text;
        // otherwise its visibility is left as the layout defines it, and the same holds for the
        // explanation view below.
        if (!ActivityHelper.isEmpty(this.output.flagGovProcessMessageHeader)) {
            this.headerView.setVisibility(View.VISIBLE);
            this.headerView.setValueText(this.output.flagGovProcessMessageHeader);
            this.headerView.setBold();
        }
        if (!ActivityHelper.isEmpty(this.output.flagGovProcessMessage)) {
            this.explanationView.setVisibility(View.VISIBLE);
            this.explanationView.setValueText(this.output.flagGovProcessMessage);
        }
        this.checkBoxes = new ArrayList<>();
        // Position of the explanation view in contentLayout; the checkbox is added at this index
        // plus one, so it appears directly after the explanation.
        int indexOfChild = this.contentLayout.indexOfChild(this.explanationView);
        String checkBoxText = getResources().getString(R.string.credit_utilization_document_confirm_contract_label);
        CheckBoxSelectorView contractCheckBox = new CheckBoxSelectorView(this, getResources().getString(R.string.err_information_form_confirm_submit));
        contractCheckBox.setLabelText(getResources().getString(R.string.standby_credit_gov_income_document_confirm_contract_label_Nw));
        contractCheckBox.setCheckBoxText(checkBoxText);
        // The listener matches views by this id, so the id must be unique among the boxes in
        // checkBoxes.
        contractCheckBox.setId(contractCheckBox.hashCode());
        // The box starts with input disabled and its icon hidden; only a label click calls
        // enableInput and showIcon, so the user cannot tick it before requesting the contract PDF.
        contractCheckBox.disableInput();
        contractCheckBox.hideIcon();
        contractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                // Resets the checkbox that follows the clicked one, then opens the contract document
                int i = 0;
                boolean found = false;
                // Example with boxes [A, B] and A clicked: at i=0 the ids match, found becomes
                // true and i becomes 1; at B, if B is disabled it is enabled with input still
                // disabled, and the loop breaks. With only the contract box, as built here, the
                // loop ends without touching any other box.
                while (i < checkBoxes.size()) {
                    CheckBoxSelectorView checkBoxSelectorView2 = checkBoxes.get(i);
                    if (!found) {
                        if (checkBoxSelectorView2.getId() == checkBoxSelectorView.getId()) {
                            found = true;
                        }
                        i++;
                        continue;
                    }
                    if (checkBoxSelectorView2.disabled) {
                        checkBoxSelectorView2.enable();
                        checkBoxSelectorView2.disableInput();
                    }
                    break;
                }
                // Whatever the loop found, the clicked box itself becomes tickable and shows its
                // icon before the PDF is requested.
                checkBoxSelectorView.enableInput();
                checkBoxSelectorView.showIcon();
                pdfInput = new KmhUtilizationPdfDataMobileInput();
                // The request passes this activity, the new empty input and a fixed key string to
                // the shared PdfDocumentOpener instance.
                PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this, pdfInput, "STANDBY_CREDIT_GOV_INCOME_PDF");
            }
        });
        this.checkBoxes.add(contractCheckBox);
        this.contentLayout.addView(contractCheckBox, indexOfChild + 1);
        // Both buttons are made visible here, so the layout may declare them hidden.
        Button button = (Button) this.rootView.findViewById(R.id.confirm_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // isClickAllowed() is checked first, so validateForm() is not evaluated when it returns false.
                // Both must be true before the application is sent.
                if (StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this.isClickAllowed() && isFormValid(StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this)) {
                    // Shows the progress dialog and starts the send-then-poll sequence.
                    applyCredit(StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this);
                }
            }
        });
        Button button2 = (Button) this.rootView.findViewById(R.id.reject_button);
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Rejecting needs only isClickAllowed(); form validity is not checked.
                if (StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this.isClickAllowed()) {
                    // Calls the result binding with no input and opens the non-accept result page
                    // with the reject message.
                    rejectGovProcess(StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.this);
                }
            }
        });
        return this.rootView;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // Assigned before super.onBundleReady so the base implementation already sees the close
        // button turned off.
        this.addCloseButton = false;
        super.onBundleReady(bundle);
    }

    @Override
    public final String getDefaultTitle() {
        // The SME variant of the title is used when the saved output marks the customer as SME;
        // createContentView and the result pages use the same flag to choose between the two
        // titles.
        if (this.output.smeCustomer) {
            return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
        }
        return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the second bean is kept; the first argument is ignored. The cast fails if the saved
        // output is of another type.
        this.output = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean2;
    }

    @Override
    public final void onPagePause() {
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        return true;
    }

    /**
     * Static wrapper so the anonymous click listener can run the base class form validation.
     */
    static boolean isFormValid(StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity) {
        return activity.validateForm();
    }

    /**
     * Sends the application with creditApplication set to true. On success, status polling starts
     * with no previous reply; on failure, dismissProgressDialog() is called. showProgressDialog() runs before the request is made.
     */
    static void applyCredit(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity) {
        // The launcher's own progress indicator is turned off and the activity's dialog is shown
        // instead, so a single dialog stays up across the send request and the following status
        // polls.
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(activity));
        launcher.showProgress = false;
        activity.showProgressDialog();
        StandbyCreditApplyWithInstallmentNwMobileInput standbyCreditApplyWithInstallmentNwMobileInput = new StandbyCreditApplyWithInstallmentNwMobileInput();
        // The only field this method sets on the request; every other field keeps its default.
        standbyCreditApplyWithInstallmentNwMobileInput.creditApplication = true;
        launcher.launch(standbyCreditApplyWithInstallmentNwMobileInput, new StandbyCreditApplyStartNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The start reply itself is not used; polling begins with no previous status
                // reply.
                checkApplicationStatus(activity, null);
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                activity.dismissProgressDialog();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends no input, and the error callback is null, so failures are handled only by the default
     * error handling behaviour.
     */
    static void rejectGovProcess(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity) {
        new ServiceLauncher(new WeakReference<>(activity)).launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // The reply is cast to the same output type this page was built from; its
                // govProcessRejectMessage becomes the result page text.
                StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                customOkPageOutput.message = standbyCreditApplyOkNwMobileOutput.govProcessRejectMessage;
                // The error icon is set only when hasError is true; otherwise the icon keeps
                // CustomOkPageOutput's default.
                if (standbyCreditApplyOkNwMobileOutput.hasError) {
                    customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                }
                customOkPageOutput.customOkButtonList = createRejectResultButtons(activity, standbyCreditApplyOkNwMobileOutput);
                if (standbyCreditApplyOkNwMobileOutput.smeCustomer) {
                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                } else {
                    customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                }
                // The request code is looked up from the same path string that is navigated to, so
                // the two always match.
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
            }
        }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Builds the reject result buttons in a fixed order: tracking search always, then the
     * required-documents button if showOverdraftRequiredDocumentsLink, then the proposal-form
     * button if showOverdraftProposalFormButton, then two invisible buttons. Example: both flags
     * false gives 3 entries with one visible; both true gives 5 entries with three visible.
     */
    static List createRejectResultButtons(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity, final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        ArrayList buttons = new ArrayList<>();
        CustomOkButton customOkButton = new CustomOkButton();
        customOkButton.visible = true;
        customOkButton.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
        customOkButton.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (activity.isClickAllowed()) {
                    // Opens the tracking search service or page with no input; the true flag is
                    // passed through to launchServiceOrNavigate unchanged.
                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
                }
            }
        };
        buttons.add(customOkButton);
        if (standbyCreditApplyOkNwMobileOutput.showOverdraftRequiredDocumentsLink) {
            CustomOkButton customOkButton2 = new CustomOkButton();
            customOkButton2.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
            customOkButton2.visible = true;
            customOkButton2.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        // Loads the required documents for the applId carried by the reject reply
                        // captured in this listener.
                        showRequiredDocuments(activity, standbyCreditApplyOkNwMobileOutput);
                    }
                }
            };
            buttons.add(customOkButton2);
        }
        if (standbyCreditApplyOkNwMobileOutput.showOverdraftProposalFormButton) {
            CustomOkButton customOkButton3 = new CustomOkButton();
            customOkButton3.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
            customOkButton3.visible = true;
            customOkButton3.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        // Requests the tracking PDF with a null input, unlike the contract PDF,
                        // which sends a new input object.
                        PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                    }
                }
            };
            buttons.add(customOkButton3);
        }
        // Two trailing buttons are added with visible false: one of the go-sub-menu type and one
        // titled with the dashboard page name and marked enabled.
        CustomOkButton customOkButton4 = new CustomOkButton();
        customOkButton4.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
        customOkButton4.visible = false;
        CustomOkButton customOkButton5 = new CustomOkButton();
        customOkButton5.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
        customOkButton5.visible = false;
        customOkButton5.enabled = true;
        buttons.add(customOkButton4);
        buttons.add(customOkButton5);
        return buttons;
    }

    /**
     * Status polling: the second argument is the previous status reply and is used only if this
     * call fails. On the first call it is null, so a failure then dismisses the progress dialog and
     * reaches completeApplication with null, which does nothing. A reply with endRetry true stops polling and completes
     * with that reply.
     */
    static void checkApplicationStatus(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity, final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(activity));
        launcher.showProgress = false;
        launcher.launch(null, new StandbyCreditApplyStatusNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                final StandbyCreditApplyOkNwMobileOutput statusOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                // Example: the first poll replies with endRetry false, so a poll is posted 5000 ms
                // later carrying that reply; if this second poll then fails, completeApplication
                // receives the first reply instead of null and the sequence still finishes.
                if (!statusOutput.endRetry) {
                    // Polls the application status again after 5 seconds
                    if (activity.retryRunnable != null) {
                        activity.handler.removeCallbacks(activity.retryRunnable);
                    }
                    activity.retryRunnable = new Runnable() {
                        @Override
                        public final void run() {
                            // The reply from this round becomes the fallback that the next round
                            // uses if its own request fails.
                            checkApplicationStatus(activity, statusOutput);
                        }
                    };
                    activity.handler.postDelayed(activity.retryRunnable, 5000L);
                } else {
                    // Polling stops here; the final status reply is handed on and its non-null
                    // value makes completeApplication call the result service.
                    completeApplication(activity, statusOutput);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // With a previous reply the dialog is not dismissed here, and the sequence carries
                // on through completeApplication with that earlier reply.
                if (standbyCreditApplyOkNwMobileOutput == null) {
                    activity.dismissProgressDialog();
                }
                completeApplication(activity, standbyCreditApplyOkNwMobileOutput);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Does nothing for a null reply. Otherwise it calls the result binding and checks the reply in
     * a fixed priority: income document inconsistency, then mkdVisible, then
     * standbyCreditApplyCanceled, then showOkPage. If none of these is set, nothing is shown and
     * the page stays as it is.
     */
    static void completeApplication(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity, StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        if (standbyCreditApplyOkNwMobileOutput != null) {
            // The status reply is used only as a go/no-go signal; this request sends no input and
            // branches on the new result reply.
            new ServiceLauncher(new WeakReference<>(activity)).launch(null, new StandbyCreditApplyOkNwBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApplyOkNwMobileOutput resultOutput = (StandbyCreditApplyOkNwMobileOutput) baseOutputBean;
                    if (resultOutput.incomeDocumentInformationInconsistency) {
                        // Single-button warning dialog built from the inconsistency message; the
                        // second button title is null.
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), resultOutput.incomeDocumentInformationInconsistencyMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.standby_credit_application_gov_edit_application_label_Nw), (String) null);
                        // The warning-image flag is added only when the dialog has an arguments
                        // bundle; without one the dialog is shown without the flag.
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int i) {
                                // Whatever index is reported, the dialog closes and the first
                                // application step is loaded again so the user can edit the
                                // application.
                                dialog.dismiss();
                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                                        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                                        // Routing priority for the reloaded application: the mkd1
                                        // page when mkdVisible, otherwise iby1 when
                                        // domesticBorrowingsVisible, otherwise page 1. The reply
                                        // is passed along without a further service call (false
                                        // flag).
                                        if (standbyCreditApply1NwMobileOutput.mkdVisible) {
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkd1", standbyCreditApply1NwMobileOutput, false);
                                        } else if (standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible) {
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/iby1", standbyCreditApply1NwMobileOutput, false);
                                        } else {
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", standbyCreditApply1NwMobileOutput, false);
                                        }
                                    }
                                }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        };
                        // The dialog is shown through the support fragment manager under a fixed
                        // tag; the null check on the cast activity guards the call.
                        FragmentActivity fragmentActivity = activity;
                        if (fragmentActivity != null) {
                            dialog.show(fragmentActivity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                    } else if (resultOutput.mkdVisible) {
                        // Builds a fresh first-step output carrying only the mkd list, header text
                        // and credit purpose plus the SME and gov-process flags from the result;
                        // afterConfirmPage marks that the mkd page is reached after this
                        // confirmation.
                        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = new StandbyCreditApply1NwMobileOutput();
                        standbyCreditApply1NwMobileOutput.mkdList = resultOutput.mkdList;
                        standbyCreditApply1NwMobileOutput.mkdHeaderTxt = resultOutput.mkdHeaderTxt;
                        standbyCreditApply1NwMobileOutput.mkdCreditPurpose = resultOutput.mkdCreditPurpose;
                        standbyCreditApply1NwMobileOutput.afterConfirmPage = true;
                        standbyCreditApply1NwMobileOutput.smeCustomer = resultOutput.smeCustomer;
                        standbyCreditApply1NwMobileOutput.flagGovProcess = resultOutput.flagGovProcess;
                        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkd1", standbyCreditApply1NwMobileOutput, false);
                    } else if (resultOutput.standbyCreditApplyCanceled) {
                        // Cancelled outcome: error icon, detail explanation as the message,
                        // tracking code shown, and buttons from createResultButtons.
                        CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
                        customOkPageOutput.message = resultOutput.detailExplanation;
                        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
                        customOkPageOutput.customOkButtonList = createResultButtons(activity, resultOutput);
                        customOkPageOutput.trackingCode = resultOutput.trackingCode;
                        if (resultOutput.smeCustomer) {
                            customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                        } else {
                            customOkPageOutput.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                        }
                        // Before navigating, a static string on GBApplication is set from the
                        // outcome; manual evaluation takes precedence over the plain reject value.
                        if (resultOutput.standbyCreditApplyManualEvaluation) {
                            GBApplication.isBrowsable = "garanti.loanmd";
                        } else {
                            GBApplication.isBrowsable = "garanti.loanreject";
                        }
                        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                    } else if (resultOutput.showOkPage) {
                        // Successful outcome: same page as the cancelled case but with the OK
                        // icon.
                        CustomOkPageOutput customOkPageOutput2 = new CustomOkPageOutput();
                        customOkPageOutput2.message = resultOutput.detailExplanation;
                        customOkPageOutput2.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
                        customOkPageOutput2.customOkButtonList = createResultButtons(activity, resultOutput);
                        customOkPageOutput2.trackingCode = resultOutput.trackingCode;
                        if (resultOutput.smeCustomer) {
                            customOkPageOutput2.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw_sme);
                        } else {
                            customOkPageOutput2.pageTitle = activity.getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
                        }
                        // The static string is chosen in priority order: manual evaluation, then
                        // pre-approval, then final approval, then the default value when none of
                        // those flags is set.
                        if (resultOutput.standbyCreditApplyManualEvaluation) {
                            GBApplication.isBrowsable = "garanti.loanmd";
                        } else if (resultOutput.standbyCreditApplyPreApprove) {
                            GBApplication.isBrowsable = "garanti.loanpreapproved";
                        } else if (resultOutput.standbyCreditApplyFinalApprove) {
                            GBApplication.isBrowsable = "garanti.loanfinalconfirm";
                        } else {
                            GBApplication.isBrowsable = "garanti.loanok";
                        }
                        new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", (BaseOutputBean) null, (BaseOutputBean) customOkPageOutput2, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                    }
                }
            }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Same layout as the reject buttons except the first entry: a utilization button when
     * showUtilization is true, otherwise the tracking search button. Example: showUtilization true
     * and both document flags false gives utilization plus the two invisible buttons, 3 entries in
     * all.
     */
    static List createResultButtons(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity, final StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        ArrayList buttons = new ArrayList<>();
        if (standbyCreditApplyOkNwMobileOutput.showUtilization) {
            CustomOkButton customOkButton = new CustomOkButton();
            customOkButton.visible = true;
            customOkButton.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_utilization_button_text);
            customOkButton.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        // Starts the utilization entry flow, which may first ask about a same-day
                        // document confirmation.
                        startCreditUtilization(activity);
                    }
                }
            };
            buttons.add(customOkButton);
        } else {
            CustomOkButton customOkButton2 = new CustomOkButton();
            customOkButton2.visible = true;
            customOkButton2.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
            customOkButton2.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
                    }
                }
            };
            buttons.add(customOkButton2);
        }
        if (standbyCreditApplyOkNwMobileOutput.showOverdraftRequiredDocumentsLink) {
            CustomOkButton customOkButton3 = new CustomOkButton();
            customOkButton3.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
            customOkButton3.visible = true;
            customOkButton3.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        showRequiredDocuments(activity, standbyCreditApplyOkNwMobileOutput);
                    }
                }
            };
            buttons.add(customOkButton3);
        }
        if (standbyCreditApplyOkNwMobileOutput.showOverdraftProposalFormButton) {
            CustomOkButton customOkButton4 = new CustomOkButton();
            customOkButton4.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
            customOkButton4.visible = true;
            customOkButton4.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activity.isClickAllowed()) {
                        PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                    }
                }
            };
            buttons.add(customOkButton4);
        }
        CustomOkButton customOkButton5 = new CustomOkButton();
        customOkButton5.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
        customOkButton5.visible = false;
        CustomOkButton customOkButton6 = new CustomOkButton();
        customOkButton6.title = activity.getApplicationContext().getResources().getString(R.string.page_name_dashboard);
        customOkButton6.visible = false;
        customOkButton6.enabled = true;
        buttons.add(customOkButton5);
        buttons.add(customOkButton6);
        return buttons;
    }

    /**
     * Sends the reply's applId to the required-documents popup service, wraps the returned
     * documentList in a list container with a document list view factory, and opens the document
     * list page with it. The error callback is null, so failures go only through default handling.
     */
    static void showRequiredDocuments(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity, StandbyCreditApplyOkNwMobileOutput standbyCreditApplyOkNwMobileOutput) {
        ApplicationTrackingDocumentsRequiredPopupNwInput applicationTrackingDocumentsRequiredPopupNwInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
        applicationTrackingDocumentsRequiredPopupNwInput.applId = standbyCreditApplyOkNwMobileOutput.applId;
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(applicationTrackingDocumentsRequiredPopupNwInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                ApplicationTrackingDocumentsRequiredPopupModelNwOutput applicationTrackingDocumentsRequiredPopupModelNwOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) baseOutputBean;
                // The list container receives false and null for its other arguments; only the
                // document list comes from the reply.
                BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, applicationTrackingDocumentsRequiredPopupModelNwOutput.documentList, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), model);
                new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", args);
            }
        }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Calls the utilization entry service. If its reply asks for a same-day confirmation, a
     * two-button dialog decides whether to go to the cancellation flow; otherwise the entry
     * service is called again with the same input object and its reply opens the utilization entry
     * page.
     */
    static void startCreditUtilization(final StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity activity) {
        final CreditUtilizationEntryNwMobileInput creditUtilizationEntryNwMobileInput = new CreditUtilizationEntryNwMobileInput();
        new AccountDetailNavigator(new WeakReference<>(activity));
        new AccountDetailNavigator(new WeakReference<>(activity)).launch(creditUtilizationEntryNwMobileInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                CreditUtilizationEntryNwMobileOutput creditUtilizationEntryNwMobileOutput = (CreditUtilizationEntryNwMobileOutput) baseOutputBean;
                if (creditUtilizationEntryNwMobileOutput.documentConfirmSameDayMessageVisible) {
                    // Two-button dialog with the yes and no labels and the reply's same-day
                    // message as its text.
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getApplicationContext().getResources().getString(R.string.warning), creditUtilizationEntryNwMobileOutput.documentConfirmSameDayMessage, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getApplicationContext().getResources().getString(R.string.yes), activity.getApplicationContext().getResources().getString(R.string.no));
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int i) {
                            // Index -1 closes the dialog and requests the cancellation confirm
                            // data, index -2 only closes it, and any other index leaves the dialog
                            // open.
                            if (-1 == i) {
                                dialog.dismiss();
                                CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();
                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                                        CreditUtilizationCancelConfirmNwMobileOutput cancelOutput = (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean;
                                        // The cancel reply opens the transaction confirm screen
                                        // for the credit utilization cancel row type.
                                        new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, cancelOutput);
                                    }
                                }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                            } else if (-2 == i) {
                                dialog.dismiss();
                            }
                        }
                    };
                    // The dialog is skipped while the activity status is STOPPED, and it is not
                    // shown again later, so the user sees no prompt in that case.
                    if (activity.activityStatus != ActivityStatus.STOPPED) {
                        FragmentActivity fragmentActivity = activity;
                        if (fragmentActivity != null) {
                            dialog.show(fragmentActivity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                        }
                    }
                    // Returning here keeps the entry page from opening while the same-day prompt
                    // is pending.
                    return;
                }
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                navigator.launch(creditUtilizationEntryNwMobileInput, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // The second entry reply is passed as already loaded (false flag), so the
                        // entry page opens with it directly.
                        navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", (CreditUtilizationEntryNwMobileOutput) baseOutputBean, false);
                    }
                }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }, (ServiceLauncher.ErrorCallback) null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
