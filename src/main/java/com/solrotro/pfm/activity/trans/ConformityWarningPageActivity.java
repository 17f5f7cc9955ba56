/*
 * Builds a conformity-test hub screen from a ConformityTestSubHubOutput received through
 * applySavedData, which has to run before createContentView because every view step reads that
 * bean. createContentView sets the title, then picks the result area by subHubType. When
 * pageTypeFlag is 0 it also shows a my-answers opener and the action buttons listed by the server,
 * and the inherited submit button is hidden. Each button and the opener call a service through
 * AccountDetailNavigator, and on success they navigate to a fixed route with the returned output,
 * sometimes after a confirm dialog. For other pageTypeFlag values the submit button stays, and
 * onSubmit completes the transaction instead.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ConformityStateView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestEntryInput;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestOkInput;
import com.solrotro.pfm.input.investments.conformitytest.ConsentLetterEntryInput;
import com.solrotro.pfm.input.investments.conformitytest.PreviousConformityTestInput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityMyAnswersOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestCancelConfirmOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestSubHubOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterListOutput;
import com.solrotro.pfm.output.investments.conformitytest.PreviousConformityTestOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import core.ConformityCancelRequest;
import core.ConformityMyAnswersRequest;
import core.ConformityTestEntryRequest;
import app.core.ConsentLetterListRoute;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.PreviousConformityTestRequest;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class ConformityWarningPageActivity extends BaseTransactionActivity {
    /**
     * Assigned only in setupButtons, which runs only when pageTypeFlag is 0, so it stays null on
     * other page types.
     */
    private LinearLayout buttonContainer;
    /**
     * Like buttonContainer, this is looked up and made visible only when pageTypeFlag is 0.
     */
    private PageOpenerView answersOpener;
    /**
     * The single data source for the page, set once by applySavedData; the view, submit-button and
     * title methods all read it without a null check.
     */
    ConformityTestSubHubOutput subHubOutput;
    /**
     * Filled by the my-answers service callback just before it becomes the payload of the
     * my-answers navigation.
     */
    ConformityMyAnswersOutput myAnswersOutput;
    private PrefilledSimpleView titleView;
    private LinearLayout rootLayout;
    /**
     * Receives the views chosen by subHubType; for values other than 1, 2 or 3 nothing is added
     * and it stays empty.
     */
    private LinearLayout resultContainer;
    /**
     * Replaced by a new instance on every submit; it is the same object that is handed to
     * completeTransaction.
     */
    private ConformityTestOkInput okInput;

    @Override
    public final void applySavedData(BaseOutputBean intentData, BaseOutputBean intentExtra) {
        this.subHubOutput = (ConformityTestSubHubOutput) intentData;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeConformityTest;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        ConformityTestOkInput conformityTestOkInput = new ConformityTestOkInput();
        this.okInput = conformityTestOkInput;
        // Completes the transaction with the conformityTest row type and the fresh input; the
        // other arguments are left null or false.
        new AccountDetailNavigator(new WeakReference(this)).completeTransaction(null, RowTypeConstants.conformityTest, conformityTestOkInput, null, false, null);
        // Stores the caller page name under the "CALLER_PAGE_NAME" session key after the
        // transaction call has been issued.
        SessionStore.put("CALLER_PAGE_NAME", this.callerPageName);
        // Uses the same string resource that getCustomTitle uses as its base title, so the tracked
        // screen name matches the page title's first part.
        AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103428);
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        // Inflating with rootLayout as the parent attaches the layout to it, which is why the
        // findViewById calls below can search rootLayout for the layout's ids.
        View.inflate(this, R.layout.activity_content_conformity_warning_page, this.rootLayout);
        this.titleView = (PrefilledSimpleView) this.rootLayout.findViewById(R.id.conformity_warning_title_prefilled_simple_control);
        this.titleView.setValueText(this.subHubOutput.title);
        this.resultContainer = (LinearLayout) this.rootLayout.findViewById(R.id.conformity_result_container);
        // subHubType picks the result area. For example, 1 builds one row per result; 2 or 3
        // builds one read-only selector with testResultText followed by warningText; any other
        // value, say 4, adds nothing.
        if (this.subHubOutput.subHubType == 1) {
            setupResults();
        } else if (this.subHubOutput.subHubType == 2 || this.subHubOutput.subHubType == 3) {
            SelectorView selectorView = new SelectorView(this);
            selectorView.setLabelText(getResources().getString(2131100955));
            selectorView.setValueText(this.subHubOutput.testResultText);
            // The selector is used here as a read-only label-value display, not as a picker.
            selectorView.setUnclickable();
            this.resultContainer.addView(selectorView);
            PrefilledSimpleView prefilledSimpleView = new PrefilledSimpleView(this);
            prefilledSimpleView.setValueText(this.subHubOutput.warningText);
            this.resultContainer.addView(prefilledSimpleView);
        }
        // pageTypeFlag 0 is the same condition that hides the submit button and shortens the
        // title, so this page shows either these actions or the submit path.
        if (this.subHubOutput.pageTypeFlag == 0) {
            this.answersOpener = (PageOpenerView) this.rootLayout.findViewById(R.id.show_conformity_answers);
            // The opener appears only through this branch; its divider image is removed before it
            // is shown.
            this.answersOpener.setDividerImageGone();
            this.answersOpener.setVisibility(View.VISIBLE);
            this.answersOpener.setOnPageOpenerClicked(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ConformityWarningPageActivity conformityWarningPageActivity = ConformityWarningPageActivity.this;
                    // Calls the my-answers service with no input and default error handling;
                    // nothing happens on this screen unless the success callback fires.
                    new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity)).launch(null, new ConformityMyAnswersRequest(), new ServiceLauncher.SuccessCallback() {
                        @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            // Keeps the response in the field before navigating, so the activity
                            // holds the last answers that were loaded.
                            ConformityWarningPageActivity.this.myAnswersOutput = (ConformityMyAnswersOutput) baseOutputBean;
                            // The route string is passed both as the target and as the key for its
                            // request code, so the two have to stay identical.
                            new AccountDetailNavigator(new WeakReference(ConformityWarningPageActivity.this)).navigateToPage("cs//invst/conformity/myanswers", ConformityWarningPageActivity.this.myAnswersOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/myanswers"));
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
            setupButtons();
        }
        return this.rootLayout;
    }

    /**
     * Maps each buttonList entry to one of four fixed buttons in the layout by buttonType (0 test,
     * 1 consent letter, 2 cancel, 3 previous test) and skips any other type. Two entries with the
     * same type hit the same view. For example, two type-0 entries leave the second one's text and
     * listener in place.
     */
    private void setupButtons() {
        this.buttonContainer = (LinearLayout) this.rootLayout.findViewById(R.id.button_container);
        // The list is read without a null check, so buttonList must be present whenever
        // pageTypeFlag is 0.
        for (int i = 0; i < this.subHubOutput.buttonList.size(); i++) {
            if (this.subHubOutput.buttonList.get(i).buttonType == 0) {
                GBButton gBButton = (GBButton) this.buttonContainer.findViewById(R.id.make_conformity_test);
                gBButton.setVisibility(View.VISIBLE);
                gBButton.setText(this.subHubOutput.buttonList.get(i).buttonText);
                gBButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        // The request is sent only if the inherited validateForm returns true;
                        // otherwise the click does nothing.
                        if (ConformityWarningPageActivity.this.validateForm()) {
                            final ConformityWarningPageActivity conformityWarningPageActivity = ConformityWarningPageActivity.this;
                            // One navigator runs the service call, and a second one is kept final
                            // so the success callback and dialog listener can navigate later.
                            ServiceLauncher newServiceLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                            final AccountDetailNavigator newTransactionLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                            newServiceLauncher.launch(new ConformityTestEntryInput(), new ConformityTestEntryRequest(), new ServiceLauncher.SuccessCallback() {
                                @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    final ConformityTestQuestionListOutput conformityTestQuestionListOutput = (ConformityTestQuestionListOutput) baseOutputBean;
                                    // The dialog uses a fixed title resource, the server's
                                    // continuingText as its message, and two horizontal buttons
                                    // whose labels come from resources.
                                    final GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(conformityWarningPageActivity.getResources().getString(2131100956), conformityTestQuestionListOutput.continuingText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, conformityWarningPageActivity.getResources().getString(2131105721), conformityWarningPageActivity.getResources().getString(2131103004));
                                    newInstanceWithButtons.setCancelable(true);
                                    // The warning-image flag is written into the dialog's
                                    // arguments only when an arguments bundle exists.
                                    if (newInstanceWithButtons.getArguments() != null) {
                                        newInstanceWithButtons.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }
                                    // Ask the user to confirm before opening the test page
                                    if (conformityTestQuestionListOutput.continuingFlag == 0) {
                                        try {
                                            newInstanceWithButtons.show(((FragmentActivity) conformityWarningPageActivity).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                        } catch (Throwable th) {
                                        }
                                        // The listener dismisses the dialog on every press; only
                                        // the value -1 also opens the test page with the question
                                        // list.
                                        newInstanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                                            @Override // com.solrotro.android.dialog.GTDialog.ButtonListener
                                            public final void onButtonClick(int which) {
                                                if (which == -1) {
                                                    newInstanceWithButtons.dismiss();
                                                    newTransactionLauncher.navigateToPage("cs//invst/conformity/conformitytest", conformityTestQuestionListOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/conformitytest"));
                                                } else {
                                                    newInstanceWithButtons.dismiss();
                                                }
                                            }
                                        };
                                        // Returning here stops the direct navigation below from
                                        // running as well, so the test page opens only through the
                                        // dialog.
                                        return;
                                    }
                                    // A non-zero continuingFlag skips the dialog and opens the
                                    // test page at once with the same question list output.
                                    newTransactionLauncher.navigateToPage("cs//invst/conformity/conformitytest", conformityTestQuestionListOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/conformitytest"));
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                });
            } else if (this.subHubOutput.buttonList.get(i).buttonType == 1) {
                // Consent letter has no confirm dialog. It calls the list route service and
                // navigates to the entry page, but only when the response is non-null.
                GBButton gBButton2 = (GBButton) this.buttonContainer.findViewById(R.id.consent_letter);
                gBButton2.setVisibility(View.VISIBLE);
                gBButton2.setText(this.subHubOutput.buttonList.get(i).buttonText);
                gBButton2.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if (ConformityWarningPageActivity.this.validateForm()) {
                            final ConformityWarningPageActivity conformityWarningPageActivity = ConformityWarningPageActivity.this;
                            new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity)).launch(new ConsentLetterEntryInput(), new ConsentLetterListRoute(), new ServiceLauncher.SuccessCallback() {
                                @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    ConsentLetterListOutput consentLetterListOutput = (ConsentLetterListOutput) baseOutputBean;
                                    AccountDetailNavigator newTransactionLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                                    if (consentLetterListOutput != null) {
                                        newTransactionLauncher.navigateToPage("cs//invst/conformity/consentletter/entry", consentLetterListOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/consentletter/entry"));
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                });
            } else if (this.subHubOutput.buttonList.get(i).buttonType == 2) {
                // Cancel follows the same shape as the test button, with ConformityCancelRequest,
                // the cancel-confirm output and the conformitycancel route; it also reuses the
                // "CONFORMITY_TEST_DIALOG" fragment tag.
                GBButton gBButton3 = (GBButton) this.buttonContainer.findViewById(R.id.conformity_test_cancel);
                gBButton3.setVisibility(View.VISIBLE);
                gBButton3.setText(this.subHubOutput.buttonList.get(i).buttonText);
                gBButton3.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if (ConformityWarningPageActivity.this.validateForm()) {
                            final ConformityWarningPageActivity conformityWarningPageActivity = ConformityWarningPageActivity.this;
                            ServiceLauncher newServiceLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                            final AccountDetailNavigator newTransactionLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                            // The cancel request is sent with the same ConformityTestEntryInput
                            // type as the test entry request.
                            newServiceLauncher.launch(new ConformityTestEntryInput(), new ConformityCancelRequest(), new ServiceLauncher.SuccessCallback() {
                                @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    final ConformityTestCancelConfirmOutput conformityTestCancelConfirmOutput = (ConformityTestCancelConfirmOutput) baseOutputBean;
                                    final GTDialog newInstanceWithButtons = GTDialog.newInstanceWithButtons(conformityWarningPageActivity.getResources().getString(2131100956), conformityTestCancelConfirmOutput.continuingText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, conformityWarningPageActivity.getResources().getString(2131105721), conformityWarningPageActivity.getResources().getString(2131103004));
                                    newInstanceWithButtons.setCancelable(true);
                                    if (newInstanceWithButtons.getArguments() != null) {
                                        newInstanceWithButtons.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }
                                    // Ask the user to confirm before opening the cancel page
                                    if (conformityTestCancelConfirmOutput.continuingFlag == 0) {
                                        try {
                                            newInstanceWithButtons.show(((FragmentActivity) conformityWarningPageActivity).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                        } catch (Throwable th) {
                                        }
                                        // Same two-way rule as the test dialog: -1 dismisses and
                                        // navigates to the cancel page, and any other value just
                                        // dismisses.
                                        newInstanceWithButtons.buttonListener = new GTDialog.ButtonListener() {
                                            @Override // com.solrotro.android.dialog.GTDialog.ButtonListener
                                            public final void onButtonClick(int which) {
                                                if (which == -1) {
                                                    newInstanceWithButtons.dismiss();
                                                    newTransactionLauncher.navigateToPage("cs//invst/conformity/conformitycancel", conformityTestCancelConfirmOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/conformitycancel"));
                                                } else {
                                                    newInstanceWithButtons.dismiss();
                                                }
                                            }
                                        };
                                        return;
                                    }
                                    // Reached only when continuingFlag is non-zero; it goes to the
                                    // cancel page without asking.
                                    newTransactionLauncher.navigateToPage("cs//invst/conformity/conformitycancel", conformityTestCancelConfirmOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/conformitycancel"));
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                });
            } else if (this.subHubOutput.buttonList.get(i).buttonType == 3) {
                // Previous test loads the earlier test through its own request and navigates only
                // when a non-null output comes back; no dialog is involved.
                GBButton gBButton4 = (GBButton) this.buttonContainer.findViewById(R.id.previous_conformity_test);
                gBButton4.setVisibility(View.VISIBLE);
                gBButton4.setText(this.subHubOutput.buttonList.get(i).buttonText);
                gBButton4.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if (ConformityWarningPageActivity.this.validateForm()) {
                            final ConformityWarningPageActivity conformityWarningPageActivity = ConformityWarningPageActivity.this;
                            new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity)).launch(new PreviousConformityTestInput(), new PreviousConformityTestRequest(), new ServiceLauncher.SuccessCallback() {
                                @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    PreviousConformityTestOutput previousConformityTestOutput = (PreviousConformityTestOutput) baseOutputBean;
                                    AccountDetailNavigator newTransactionLauncher = new AccountDetailNavigator(new WeakReference(conformityWarningPageActivity));
                                    if (previousConformityTestOutput != null) {
                                        newTransactionLauncher.navigateToPage("cs//invst/conformity/previousconformitytest", previousConformityTestOutput, null, NavigationTarget.findRequestCode("cs//invst/conformity/previousconformitytest"));
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds one ConformityStateView per resultList entry, in list order, and then the warning text
     * last. An empty list yields only the warning view.
     */
    private void setupResults() {
        boolean z;
        String string;
        for (int i = 0; i < this.subHubOutput.resultList.size(); i++) {
            ConformityStateView conformityStateView = new ConformityStateView(this);
            // The match ignores case, so "Y" or "y" give true with one status string, while "N",
            // "" or any other value give false with the other; flag must not be null.
            if (this.subHubOutput.resultList.get(i).flag.equalsIgnoreCase("Y")) {
                z = true;
                string = getResources().getString(2131100948);
            } else {
                z = false;
                string = getResources().getString(2131100947);
            }
            // Each row is titled by its resultCode, and its body carries the result text, the
            // matching product text and the chosen status string.
            conformityStateView.setTitleText(this.subHubOutput.resultList.get(i).resultCode);
            conformityStateView.setTextValues(this.subHubOutput.resultList.get(i).resultText, this.subHubOutput.resultList.get(i).properProductText, string, z);
            // The rows are display-only, so the check box is removed from layout.
            conformityStateView.checkBox.setVisibility(View.GONE);
            this.resultContainer.addView(conformityStateView);
        }
        // Added after the loop so the warning always appears below every result row.
        PrefilledSimpleView prefilledSimpleView = new PrefilledSimpleView(this);
        prefilledSimpleView.setValueText(this.subHubOutput.warningText);
        this.resultContainer.addView(prefilledSimpleView);
    }

    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(2131100940);
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        return this.subHubOutput.pageTypeFlag == 0;
    }

    @Override
    public final String getCustomTitle() {
        if (this.subHubOutput.pageTypeFlag == 0) {
            return getResources().getString(2131103428);
        }
        return getResources().getString(2131103428) + " " + getResources().getString(2131103425);
    }
}
