/*
 * Shows the result page after a transaction, driven by the
 * TransactionsCompletePageInitializationParameters that applySavedData stores. createContentView
 * inflates the layout and uses flags on those parameters to pick the message, the status image and
 * which buttons show. It may also fire a spending-and-earning dashboard request and analytics
 * events. The primary button opens a receipt PDF or statement page, and the secondary button shows
 * corporate approval details or sends the receipt by email. The submenu and home buttons set
 * SessionStore refresh flags before navigating. Email and PDF errors share one routing rule that
 * can open a dialog offering to add an email address, and a speech hint panel slides in at most
 * once when a virtual assistant hint text exists.
 */
package com.solrotro.pfm.activity.trans;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CorporateTransactionCompleteDetailPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositInvestMoneyCompletePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.input.dashboardoverview.DashboardOverviewMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;
import com.solrotro.pfm.output.dashboardoverview.DashboardOverviewMobileOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantCustomArgs;
import com.solrotro.widget.refresh.PtrFrameLayout;

import java.lang.ref.WeakReference;

import app.core.AccountStatementMapper;
import app.core.AdjustTracker;
import app.core.AnalyticsTracker;
import app.core.DashboardOverviewRequest;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class TransactionCompleteActivity extends BaseAppStepActivity implements PdfDocumentOpener.PdfDocumentCallback {

    /**
     * The key is prefixed with this class's fully qualified name so it cannot collide with other
     * SessionStore keys. The submenu and home buttons set it to true before leaving the page.
     */
    public static final String REFRESH_KEY = TransactionCompleteActivity.class.getName() + "TRX_CMPLT_REFRESH_KEY";
    /**
     * Built the same way as REFRESH_KEY, and always set to true together with it by the submenu
     * and home buttons.
     */
    public static final String DASHBOARD_REFRESH_KEY = TransactionCompleteActivity.class.getName() + "TRX_CMPLT_DASHBOARD_RFRSH_KEY";
    /** Set when a financial health plan changed, so the summary pages fetch their data again. */
    public static final String REFRESH_PLANS_KEY = "PLAN_REFRESH_KEY";
    /**
     * Uses the same class-name prefix as the other refresh keys.
     */
    public static final String NO_SUB_MENU_REFRESH_KEY = TransactionCompleteActivity.class.getName() + "TRX_CMPLT_NO_SUB_MENU_RFRSH_KEY";

    /**
     * Guards onAdditionalInfoClicked so the hint's slide-in runs at most once. This matters
     * because the global layout listener calls that method on every layout pass.
     */
    private boolean speechHintShown = false;
    /**
     * The hint panel found in createContentView. onAdditionalInfoClicked slides it in, and the
     * microphone and close buttons slide it out.
     */
    private View speechHintView;
    /**
     * Set by applySavedData. Every click listener dereferences it without a null check, so the
     * buttons rely on it being set before they are tapped.
     */
    private TransactionsCompletePageInitializationParameters pageParameters;
    /**
     * The second bean from applySavedData. It is cast to
     * EtimeDepositInvestMoneyCompletePageInitializationParameters only for impulse-save
     * transactions, and any other type would throw ClassCastException there.
     */
    private BaseOutputBean extraOutput;
    /**
     * The root assigned in createContentView. onFirmActivitiesClicked finds the buttons through
     * it, so that method must only run after this field is assigned.
     */
    ViewGroup contentLayout;

    /**
     * Builds an AccountStatementEmailMobileInput from accountStatementInput's account and branch
     * numbers. txnRefId is trimmed when present and left null otherwise. What happens next depends
     * on the design mode.
     */
    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Classic design asks PdfDocumentOpener for the statement PDF with this activity as
            // the callback, so failures come back through onPdfError. Flat design opens the
            // statement display page and finishes this one.
            if (!GBApplication.isFlatDesign()) {

                // The null check must come before trim(), which would throw a NullPointerException
                // on a null reference.
                if (null != TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId) {

                    AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                    accountStatementEmailMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;
                    accountStatementEmailMobileInput.txnRefId = TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId.trim();
                    PdfDocumentOpener.getInstance().requestPdf(TransactionCompleteActivity.this, accountStatementEmailMobileInput, PdfTypeKeys.accountStatementPdf);
                } else {
                    AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                    accountStatementEmailMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;
                    accountStatementEmailMobileInput.txnRefId = null;
                    PdfDocumentOpener.getInstance().requestPdf(TransactionCompleteActivity.this, accountStatementEmailMobileInput, PdfTypeKeys.accountStatementPdf);
                }
            } else {

                if (null != TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId) {

                    AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                    accountStatementEmailMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;
                    accountStatementEmailMobileInput.txnRefId = TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId.trim();

                    ReceiptShowPageInitializationParameters pageInitializationParam = new ReceiptShowPageInitializationParameters();
                    pageInitializationParam.input = accountStatementEmailMobileInput;

                    // The same input bean is passed both as the service input and as the input
                    // field of the ReceiptShowPageInitializationParameters. launchServiceAndFinish
                    // also closes this page.
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this))
                            .launchServiceAndFinish("cs//displayaccountstatement", accountStatementEmailMobileInput, pageInitializationParam);
                } else {

                    AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                    accountStatementEmailMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                    accountStatementEmailMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;
                    accountStatementEmailMobileInput.txnRefId = null;

                    ReceiptShowPageInitializationParameters pageInitializationParam = new ReceiptShowPageInitializationParameters();
                    pageInitializationParam.input = accountStatementEmailMobileInput;
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this))
                            .launchServiceAndFinish("cs//displayaccountstatement", accountStatementEmailMobileInput, pageInitializationParam);
                }
            }
        }
    };

    /**
     * Picks one of three actions in a fixed order. Corporate approval comes first, then flat
     * design, then a direct email request for the receipt.
     */
    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // createContentView hides this button in the corporate case unless
            // recordCancelOkMobileOutput has okDetailPages entries. A click here therefore reaches
            // a non-null output whose detail pages are passed to the detail page.
            if (TransactionCompleteActivity.this.pageParameters.isCorporateApprovalOperation) {

                CorporateTransactionCompleteDetailPageInitializationParameters pageInitializationParam =
                        new CorporateTransactionCompleteDetailPageInitializationParameters();
                pageInitializationParam.okDetailPages = TransactionCompleteActivity.this.pageParameters.recordCancelOkMobileOutput.okDetailPages;
                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this)).launchServiceOrNavigate
                        ("cs//common/corporateTransactionCompleteDetailPage", pageInitializationParam, false);

            } else if (GBApplication.isFlatDesign()) {

                // Flat design opens the email-entry flow with signedEmail false and flatDesign
                // true. It copies both the statement and the activity branch/account pairs, and
                // passes txnRefId as stored, without trimming.
                AccountStatementEmailEntryMobileInput accountStatementEmailEntryMobileInput = new AccountStatementEmailEntryMobileInput();
                accountStatementEmailEntryMobileInput.signedEmail = false;
                accountStatementEmailEntryMobileInput.flatDesign = true;
                accountStatementEmailEntryMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;
                accountStatementEmailEntryMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                accountStatementEmailEntryMobileInput.activityBranchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.activityBranchNum;
                accountStatementEmailEntryMobileInput.activityAccountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.activityAccountNum;
                accountStatementEmailEntryMobileInput.txnRefId = TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId;

                // The casts select the overload that takes an input bean and an output bean. No
                // output bean is given here.
                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this)).launchServiceAndFinish("cs//sendaccountstatement", (BaseInputBean) accountStatementEmailEntryMobileInput, (BaseOutputBean) null);
            } else {
                // Classic design sends the email request directly through ServiceLauncher with
                // AccountStatementMapper. The result then drives one of three outcomes in
                // onSuccess.
                AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
                accountStatementEmailMobileInput.accountNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.accountNum;
                accountStatementEmailMobileInput.branchNum = TransactionCompleteActivity.this.pageParameters.accountStatementInput.branchNum;

                if (null != TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId) {
                    accountStatementEmailMobileInput.txnRefId = TransactionCompleteActivity.this.pageParameters.accountStatementInput.txnRefId.trim();
                } else {
                    accountStatementEmailMobileInput.txnRefId = null;
                }

                new ServiceLauncher(new WeakReference<BaseActivity>(TransactionCompleteActivity.this)).launch(accountStatementEmailMobileInput, new AccountStatementMapper(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                AccountStatementMobileOutput output = (AccountStatementMobileOutput) baseOutputBean;
                                // An email address that is neither null nor empty gets a
                                // confirmation dialog. Without one, non-corporate users get the
                                // add-email dialog from openBranchFinder and corporate users get a
                                // plain error dialog.
                                if (output.emailAddress != null && !"".equals(output.emailAddress)) {
                                    String message;
                                    // The resource string is a format pattern. The returned email
                                    // address is inserted into its placeholder.
                                    message = String.format(getResources().getString(R.string.string_msg_check_mail_inbox), output.emailAddress);
                                    final GTDialog confirmDialog = GTDialog.newInstance(getResources().getString(R.string.string_title_receipt_email_sent),
                                            message == null ? getResources().getString(R.string.string_msg_check_mail_inbox_generic) : message,
                                            GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                                    confirmDialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(int buttonId) {

                                        }
                                    };
                                    // The dialog is shown only while the activity is not STOPPED.
                                    // Any Throwable from show() is discarded, so a failed show
                                    // leaves the page without the dialog instead of crashing.
                                    if (activityStatus != ActivityStatus.STOPPED) try {
                                        confirmDialog.show(((FragmentActivity) TransactionCompleteActivity.this).getSupportFragmentManager(), "CONFIRM_INFORMATION_DIALOG");
                                    } catch (Throwable ignored) {
                                    }
                                } else if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                    openBranchFinder();
                                } else {
                                    // Wraps the resource message in an ErrorOutput so it goes
                                    // through the standard error dialog.
                                    String message = getResources().getString(R.string.string_error_mail_message);
                                    ErrorOutput errorOutput = new ErrorOutput();
                                    errorOutput.setExceptionInfo(message);
                                    showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                }
                            }
                        },
                        new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                // Uses the same routing as onPdfError. The add-email dialog
                                // appears only for non-corporate users whose error
                                // AccountStatementMapper flags, and any other error,
                                // application-server or not, gets the standard dismissible error
                                // dialog.
                                if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
                                    openBranchFinder();
                                } else if (ErrorOutput.ErrorType.APPL_SERVER_ERROR.equals(errorOutput.getErrorType())) {
                                    showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                } else {
                                    showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                                }

                            }
                        }
                        ,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                );
            }
        }
    };

    /**
     * Navigates to the submenu item stored under SUB_MENU_ITEM. If nothing is stored there, the
     * click does nothing. The button's label comes from a separate SUB_MENU_TITLE entry read in
     * createContentView.
     */
    private View.OnClickListener submenuClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            SubMenuItem subMenuItem = (SubMenuItem) SessionStore.get("SUB_MENU_ITEM");
            if (subMenuItem != null) {
                // Both refresh flags are set to true before navigating.
                SessionStore.put(REFRESH_KEY, true);
                SessionStore.put(DASHBOARD_REFRESH_KEY, true);
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this));
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in
                // the task. Activities above it are cleared, and the intent is delivered to that
                // instance rather than to a new one.
                navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                navigator.launchServiceOrNavigate(subMenuItem.path, null, false);
            }
        }
    };

    /**
     * Chooses among three targets. The first is the stored return URL for the new email/phone
     * flow, the second is the public page when no session or user is left, and the third is the
     * dashboard.
     */
    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // activityNavigationUrltoReturn must be non-null here, since equalsIgnoreCase is
            // called on it.
            if (TransactionCompleteActivity.this.pageParameters.isNewEmailAddressPhone) {
                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this));
                navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                // For "cs//common/ok", the value openBranchFinder passes as the return URL, this
                // page finishes first. Navigation to that URL still follows in both cases.
                if (TransactionCompleteActivity.this.pageParameters.activityNavigationUrltoReturn.equalsIgnoreCase("cs//common/ok")) {
                    TransactionCompleteActivity.this.finish();
                }
                navigator.launchServiceOrNavigate(TransactionCompleteActivity.this.pageParameters.activityNavigationUrltoReturn, null, false);
            } else if (SessionManager.instance == null || SessionManager.instance.currentUserInfo == null) {
                // no active session left
                navigateToPublicPage(LogoutType.NORMAL);
            } else {
                // With a live session, both refresh flags are set before going to the dashboard.
                SessionStore.put(REFRESH_KEY, true);
                SessionStore.put(DASHBOARD_REFRESH_KEY, true);
                navigateToDashboard();
            }
        }
    };

    /**
     * Returns the page title from the parameters. It returns null when the parameters or the title
     * are missing.
     */
    @Override
    public final String getDefaultTitle() {
        if (pageParameters != null) {
            return null == pageParameters.pageTitle ? null : pageParameters.pageTitle;
        } else {
            return null;
        }
    }

    /**
     * NONE requests no home or menu icon in the toolbar.
     */
    @Override
    protected final BaseActivity.ToolbarHomeMenuStyle getHomeMenuStyle() {
        return BaseActivity.ToolbarHomeMenuStyle.NONE;
    }

    /**
     * The page bean is cast without checking. A bean of any other type throws ClassCastException
     * here.
     */
    @Override
    public final void applySavedData(BaseOutputBean pageBean, BaseOutputBean extraBean) {
        this.pageParameters = (TransactionsCompletePageInitializationParameters) pageBean;
        this.extraOutput = extraBean;
    }

    /**
     * Returning true marks this page as one that needs a logged-in session.
     */
    @Override
    public final boolean requiresSession() {
        return true;
    }

    /**
     * These fields are set before super.initFromBundle, so they are already in place when the base
     * class handles the bundle. The orientation comes from an integer resource, which lets it
     * differ per resource configuration.
     */
    @Override
    public final void initFromBundle(Bundle bundle) {
        headerBackButtonEnabled = false;
        // The integer resource is passed straight to ScreenUtils.setScreenOrientation together
        // with this activity.
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.setting_screen_orientation_transaction_complete));
        needChangeKey = true;
        super.initFromBundle(bundle);
    }

    /**
     * Keeps the soft keyboard hidden. The window resizes for input in classic design and pans in
     * flat design.
     */
    @Override
    protected final void onPageResume() {
        super.onPageResume();
        if (!GBApplication.isFlatDesign()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Applies exactly the same soft-input mode as onPageResume, so the window keeps that mode
     * while paused.
     */
    @Override
    protected final void onPagePause() {
        super.onPagePause();
        if (!GBApplication.isFlatDesign()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Builds the page. It wires the four buttons, sets up the hint panel, and then fills texts and
     * visibility from pageParameters. When pageParameters is null, the header, message and button
     * labels stay as the layout defines them, and the extra button is hidden.
     */
    @Override
    public final View createContentView() {
        this.contentLayout = new LinearLayout(this);
        // The layout is inflated into the new LinearLayout, which becomes the returned content
        // root.
        View.inflate(this, R.layout.activity_content_transaction_complete_view, this.contentLayout);

        GBButton primaryButton = (GBButton) this.contentLayout.findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(this.primaryClickListener);
        GBButton secondaryButton = (GBButton) this.contentLayout.findViewById(R.id.secondary_button);
        secondaryButton.setOnClickListener(this.secondaryClickListener);
        GBButton subMenuButton = (GBButton) this.contentLayout.findViewById(R.id.submenu_button);
        subMenuButton.setOnClickListener(this.submenuClickListener);
        GBButton dashboardButton = (GBButton) this.contentLayout.findViewById(R.id.home_page_button);
        dashboardButton.setOnClickListener(this.homeClickListener);

        GBTextView messageTextLabel = (GBTextView) this.contentLayout.findViewById(R.id.messageTextLabel);
        ImageView statusImage = (ImageView) this.contentLayout.findViewById(R.id.status_image);

        speechHintView = this.contentLayout.findViewById(R.id.speechHintView);
        // Setting any click listener makes the panel clickable. Taps on it are then consumed and
        // do not reach the views behind it.
        speechHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

            }
        });
        LinearLayout ninaMicButton = (LinearLayout) speechHintView.findViewById(R.id.ninaMicrophoneButtonLayout);
        ImageView hintCloseButton = (ImageView) speechHintView.findViewById(R.id.hintcloseButton);
        GBTextView speechHintTextView = (GBTextView) speechHintView.findViewById(R.id.speechHintTextView);

        // Captured as a final local so the anonymous listeners below can read it. Below API 16 the
        // microphone and close buttons do nothing.
        final boolean api16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

        ninaMicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Slides the panel down and fades it to transparent over 1000 ms after a 200 ms
                // delay. The target translationY is the current Y plus the measured height: with
                // top 500, translation 0 and height 120, translationY becomes 620.
                if (api16) {
                    speechHintView.setAlpha(1.0f);
                    speechHintView.animate()
                            .translationY(speechHintView.getY() + speechHintView.getMeasuredHeight())
                            .alpha(0.0f)
                            .setDuration(1000)
                            .setInterpolator(new AccelerateInterpolator())
                            .setStartDelay(200);

                    // Fixed source and open-from values of "2" are passed to the virtual assistant
                    // page, which opens with a custom transition.
                    VirtualAssistantCustomArgs args = new VirtualAssistantCustomArgs();
                    args.sourceType = "2";
                    args.openFrom = "2";
                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this));
                    navigator.useCustomTransition = true;
                    navigator.launchServiceOrNavigate("cs//dashboard/virtualassistant", args, true);

                    // finish a pending pull-to-refresh, waiting out its minimum duration if needed
                    TransactionCompleteActivity.this.ptrFrameLayout.refreshComplete();
                }
            }
        });

        // Runs the same slide-out animation as the microphone button but navigates nowhere.
        hintCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (api16) {
                    speechHintView.setAlpha(1.0f);
                    speechHintView.animate()
                            .translationY(speechHintView.getY() + speechHintView.getMeasuredHeight())
                            .alpha(0.0f)
                            .setDuration(1000)
                            .setInterpolator(new AccelerateInterpolator())
                            .setStartDelay(200);
                }
            }
        });

        ViewTreeObserver viewTreeObserver = speechHintTextView.getViewTreeObserver();
        // Fires on every layout pass of the hint text and is never removed.
        // onAdditionalInfoClicked therefore runs repeatedly, and its speechHintShown flag ensures
        // the panel is shown at most once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                onAdditionalInfoClicked();
            }
        });

        if (this.pageParameters != null) {
            setHeaderTitle(this.pageParameters.pageTitle);
            // Branch priority is the error image first, then corporate approval, then the ordinary
            // result.
            if (this.pageParameters.showCompletedWithErrorImage) {
                statusImage.setImageResource(R.drawable.shape_alert);
                // onFirmActivitiesClicked hides the primary and secondary buttons and restyles the
                // submenu and home buttons.
                onFirmActivitiesClicked();
                messageTextLabel.setText(Html.fromHtml(this.pageParameters.message));
            } else if (this.pageParameters.isCorporateApprovalOperation) {
                // Cash-management approvals take their message from sfsApprovalsOkMobileOutput,
                // and the receipt buttons are hidden.
                if (this.pageParameters.isCashManagementType) {
                    onFirmActivitiesClicked();
                    messageTextLabel.setText(Html.fromHtml(this.pageParameters.sfsApprovalsOkMobileOutput.message));
                } else {
                    // When detail pages exist, only the secondary button stays visible, relabelled
                    // to show details. Its listener's corporate branch then opens those pages.
                    if (null != this.pageParameters.recordCancelOkMobileOutput && null != this.pageParameters.recordCancelOkMobileOutput.okDetailPages
                            && this.pageParameters.recordCancelOkMobileOutput.okDetailPages.size() > 0) {
                        ((GBButton) this.contentLayout.findViewById(R.id.primary_button)).setVisibility(View.GONE);
                        secondaryButton.setText(getResources().getString(R.string.string_title_display_details));
                    } else {
                        onFirmActivitiesClicked();
                    }

                    if (null != this.pageParameters.recordCancelOkMobileOutput && this.pageParameters.recordCancelOkMobileOutput.errorExists) {
                        // The colour is an opaque ARGB red. It is applied together with the alert
                        // image only when errorExists is set.
                        messageTextLabel.setTextColor(0xffcc0000);
                        statusImage.setImageResource(R.drawable.shape_alert);
                    }
                    if (null != this.pageParameters.recordCancelOkMobileOutput) {
                        // Whenever the output exists, the label shows its errorMessages, even when
                        // errorExists is false.
                        messageTextLabel.setText(Html.fromHtml(this.pageParameters.recordCancelOkMobileOutput.errorMessages));
                    }
                }

            } else {
                if (this.pageParameters.message != null) {
                    messageTextLabel.setText(Html.fromHtml(this.pageParameters.message));
                }
                // With showStatementButtons false both receipt buttons are hidden. With it true
                // they are relabelled as display-receipt and send-receipt actions.
                if (!this.pageParameters.showStatementButtons) {
                    onFirmActivitiesClicked();
                } else {
                    primaryButton.setText(R.string.string_action_display_eft_receipt);
                    secondaryButton.setText(R.string.string_title_send_receipt);
                }
            }

            // Without a stored SUB_MENU_TITLE the submenu button is hidden. Otherwise it shows
            // that title.
            String subMenuTitle = (String) SessionStore.get("SUB_MENU_TITLE");
            if (subMenuTitle != null) {
                subMenuButton.setText(subMenuTitle);
            } else {
                ((GBButton) this.contentLayout.findViewById(R.id.submenu_button)).setVisibility(View.GONE);
            }
            // The label follows the same isNewEmailAddressPhone flag that homeClickListener uses
            // to choose its target.
            if (this.pageParameters.isNewEmailAddressPhone) {
                dashboardButton.setText(R.string.string_action_close);
            } else {
                dashboardButton.setText(R.string.string_title_main_page);
            }
            // In flat design, for users who did not log in by credit card, only the
            // spending-and-earning section is requested. The result replaces
            // spendingsAndEarningsContainer on the current user info. No error callback is passed.
            if (GBApplication.isFlatDesign() && !SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
                DashboardOverviewMobileInput input = new DashboardOverviewMobileInput();
                input.showActivityFeed = false;
                input.showCalendar = false;
                input.showGoalTracker = false;
                input.showSpendingEarning = true;
                input.showFinancialSummary = false;
                input.showCreditAndVirtualCards = false;
                input.showAccountBalances = false;
                input.creditAccountsShown = false;
                new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new DashboardOverviewRequest(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        DashboardOverviewMobileOutput outputBean = (DashboardOverviewMobileOutput) baseOutputBean;
                        SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer = outputBean.spendingsAndEarningsContainer;
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            // Tracks a result screen only when a caller page name is stored and the last tracked
            // screen is non-empty. For example, caller "A" and last screen "B" give "A : B "
            // followed by the result title string.
            Object caller = SessionStore.get("CALLER_PAGE_NAME");
            if (caller != null) {
                String previousPageTitle = null;
                String previousTokenTitle = AnalyticsTracker.lastTrackedScreen;
                if (!TextUtils.isEmpty(previousTokenTitle)) {
                    previousPageTitle = previousTokenTitle + " " + getResources().getString(R.string.string_title_result);
                }
                if (!TextUtils.isEmpty(previousPageTitle)) {
                    AnalyticsTracker.trackScreen(this, caller + " : " + previousPageTitle);
                }
            }
            // trackingCode is passed to AdjustTracker each time the content view is built.
            AdjustTracker.trackEvent(pageParameters.trackingCode);

            // Shows the hint right away when possible. If the panel has no measured height yet,
            // the layout listener retries on later passes.
            if (this.pageParameters.virtualAssistantHint != null && this.pageParameters.virtualAssistantHint.hintTextFormatted != null) {
                if (api16) {
                    onAdditionalInfoClicked();
                }
            }
        }
        GBButton extraButton = (GBButton) this.contentLayout.findViewById(R.id.extra_button);
        // The extra button is visible only when the transaction type equals
        // RowTypeConstants.savingAccountImpulseSave.
        if (pageParameters != null && RowTypeConstants.savingAccountImpulseSave.equals(pageParameters.transactionType)) {
            extraButton.setVisibility(View.VISIBLE);
            extraButton.setText(getResources().getString(R.string.string_title_saving_impulse_goal));
            final EtimeDepositInvestMoneyCompletePageInitializationParameters mobileOutputBean = (EtimeDepositInvestMoneyCompletePageInitializationParameters) extraOutput;
            extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    final WeakReference<BaseActivity> activityRef = new WeakReference<>(TransactionCompleteActivity.this);
                }
            });
        } else {
            extraButton.setVisibility(View.GONE);
        }
        return this.contentLayout;
    }

    /**
     * Looks the buttons up again through contentLayout, so it needs createContentView to have
     * assigned it. It hides the two receipt buttons and gives the submenu and home buttons brown
     * text and background.
     */
    private void onFirmActivitiesClicked() {
        GBButton primaryButton = (GBButton) this.contentLayout.findViewById(R.id.primary_button);
        GBButton secondaryButton = (GBButton) this.contentLayout.findViewById(R.id.secondary_button);
        GBButton subMenuButton = (GBButton) this.contentLayout.findViewById(R.id.submenu_button);
        GBButton dashboardButton = (GBButton) this.contentLayout.findViewById(R.id.home_page_button);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        subMenuButton.setTextColor(ContextCompat.getColor(this, R.color.gb_new_cc_brown_button_text));
        subMenuButton.setBackgroundResource(R.drawable.gb_new_cc_calendar_brown_button_normal);
        dashboardButton.setTextColor(ContextCompat.getColor(this, R.color.gb_new_cc_brown_button_text));
        dashboardButton.setBackgroundResource(R.drawable.gb_new_cc_calendar_brown_button_normal);
    }

    @Override
    public final void onPdfDataReceived(BaseOutputBean outputBean, String contentType) {
    }

    /**
     * Uses the same routing as the email request's error callback. Dialogs are shown on this
     * activity rather than on the activity argument.
     */
    @Override
    public final void onPdfError(BaseActivity activity, ErrorOutput errorOutput, String contentType) {
        if (!SessionManager.getInstance().currentUserInfo.corporate && AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
            openBranchFinder();
        } else if (ErrorOutput.ErrorType.APPL_SERVER_ERROR.equals(errorOutput.getErrorType())) {
            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        } else {
            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
    }

    /**
     * Shows a warning with two horizontal buttons. The positive button opens new email address
     * entry with "cs//common/ok" as the return URL, and the other dismisses the dialog.
     */
    final void openBranchFinder() {
        String title = getResources().getString(R.string.string_area_warning);
        String message = getResources().getString(R.string.string_title_did_not_find_a_valid_contact_information);
        final GTDialog confirmDialog = GTDialog.newInstanceWithButtons(title, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                getResources().getString(R.string.string_title_make_aktif_bank_phone_know),
                getResources().getString(R.string.string_title_find_branch));
        // The warning-image flag is added only when the dialog already has an arguments bundle.
        if (confirmDialog.getArguments() != null) {
            confirmDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        confirmDialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int buttonId) {
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    MailEntryPageInitializationParameters pageInitializationParam = new MailEntryPageInitializationParameters();
                    pageInitializationParam.activityNavigationUrltoReturn = "cs//common/ok";
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionCompleteActivity.this)).launchServiceOrNavigate(
                            "cs//appl/emailAddress/new/entry", pageInitializationParam, false);
                } else {
                    confirmDialog.dismiss();
                }
            }
        };
        // Shows the dialog only while not STOPPED. Any Throwable from show() is discarded, as in
        // the email confirmation.
        if (activityStatus != ActivityStatus.STOPPED) try {
            confirmDialog.show(((FragmentActivity) this).getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        } catch (Throwable ignored) {
        }
    }

    /**
     * The body is empty and super is not called, so the system back key does nothing here. The
     * header back button is also disabled in initFromBundle, which leaves the page's own buttons
     * as the way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Measures the panel before the shown check, on every call. The panel is shown only on API 16
     * or later, with a positive measured height and a formatted hint text present.
     */
    public final void onAdditionalInfoClicked() {
        UIUtils.measureView(speechHintView);
        if (speechHintShown) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && speechHintView.getMeasuredHeight() > 0 && pageParameters != null && pageParameters.virtualAssistantHint != null && pageParameters.virtualAssistantHint.hintTextFormatted != null) {
            speechHintShown = true;
            speechHintView.setVisibility(View.VISIBLE);
            GBTextView hintTextView = (GBTextView) speechHintView.findViewById(R.id.speechHintTextView);
            hintTextView.setText(Html.fromHtml(pageParameters.virtualAssistantHint.hintTextFormatted));
            // Moves the panel down by its own height, then animates translationY back to 0. With
            // top 800, translation 0 and height 150, setY(950) sets translationY to 150, and the
            // panel slides up 150 px into place.
            speechHintView.setY(speechHintView.getY() + speechHintView.getMeasuredHeight());
            speechHintView.animate()
                    .translationY(0)
                    .setDuration(1000)
                    .setInterpolator(new AccelerateInterpolator())
                    .setStartDelay(200);
        }
    }
}
