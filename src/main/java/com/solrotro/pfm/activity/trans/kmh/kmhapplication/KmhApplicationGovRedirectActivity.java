/*
 * Shows a page that sends the user to an external page through a sign-on URL and, when they come
 * back, asks the server for the application result. applySavedData stores the server output and
 * three page flags, which createContentView then uses to build a header, a message whose
 * "::"-marked part opens a video, instructions whose matched span offers a copy menu, and the
 * submit and dashboard buttons. Confirming the submit dialog runs requestGovRedirectSso, which
 * fetches a URL, sets redirectOpened and opens that URL in another app. redirectOpened survives
 * saved state, and the next onPageResume, or onDestroy while finishing, clears it after starting
 * fetchGovRedirectOk once. When that result reports the external step done, the fetch builds a
 * button list and opens the result page with it.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.PdfDocumentOpener;
import app.core.CreditUtilizationEntryNwBinding;
import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.StandbyCreditApplyGovRedirectOkPageInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.StandbyCreditGovRedirectSsoService;
import app.core.KmhApplicationResultBinding;
import app.core.StandbyCreditDocumentListViewFactory;
import o.AppStrings;
import app.core.AccountDetailNavigator;
import app.core.MailAddressFinder;

/**
 * The overridden callbacks are run by BaseTransactionActivity. The state this class keeps is the
 * three page flags, the server output and the redirect-pending flag.
 */
public class KmhApplicationGovRedirectActivity extends BaseTransactionActivity {

    /**
     * This and the next two views are looked up in createContentView and are null until it has
     * run.
     */
    private PrefilledSimpleView incomeExplanationHeaderView;
    private PrefilledSimpleView incomeExplanationView;
    private PrefilledSimpleView incomeInstructionsView;
    /**
     * Inflated layout; createContentView returns it as the page content.
     */
    ViewGroup rootView;
    /**
     * Set in applySavedData. createContentView, getDefaultTitle and fetchGovRedirectOk dereference
     * it without a null check, so applySavedData must first store a non-null output.
     */
    StandbyCreditApplyGovRedirectMobileOutput redirectOutput;
    /**
     * Only getDefaultTitle reads this, and fetchGovRedirectOk passes it on to the result page.
     */
    private boolean limitIncrease;
    /**
     * When true, the close button is hidden, back navigation is blocked and the dashboard button
     * is shown.
     */
    private boolean fromApplicationFlag = false;
    /**
     * Only changes the title, and it takes priority over every other title case.
     */
    private boolean branchGovOperation = false;
    /**
     * Package-private so the static requestGovRedirectSso can set it. True means the external page
     * was opened and its result has not been queried yet.
     */
    boolean redirectOpened = false;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean pageInitParameters) {
        // The double negation reads as "non-null and of the expected type". Since instanceof is
        // already false for null, a null or other parameter skips the block and the flags keep
        // their current values, false on a new instance.
        if (!(pageInitParameters == null || !(pageInitParameters instanceof StandbyCreditApplyGovRedirectOkPageInitParameters))) {
            StandbyCreditApplyGovRedirectOkPageInitParameters parameters = (StandbyCreditApplyGovRedirectOkPageInitParameters) pageInitParameters;
            this.limitIncrease = parameters.isLimitIncrease();
            this.fromApplicationFlag = parameters.isFromApplicationFlag();
            this.branchGovOperation = parameters.isBranchGovOperation();
        }
        // The cast is unconditional: a null output is stored as null, and an output of another
        // type throws ClassCastException.
        this.redirectOutput = (StandbyCreditApplyGovRedirectMobileOutput) output;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Assigned before the super call, so the value is already set whenever the base class
        // reads it during that call.
        this.addCloseButton = !this.fromApplicationFlag;
        super.onBundleReady(savedInstanceState);
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        return this.fromApplicationFlag;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.base_bg;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the returned root is what the base class receives as content.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_gov_redirect_nw, null);

        this.incomeExplanationHeaderView = (PrefilledSimpleView) this.rootView.findViewById(R.id.standby_application_gov_income_explanation_header_view);
        // The header comes from the server as HTML and is rendered through Html.fromHtml.
        this.incomeExplanationHeaderView.valueTextView.setText(Html.fromHtml(this.redirectOutput.getFlagGovProcessMessageHeader()));
        this.incomeExplanationHeaderView.setBold();

        String text = "";
        SpannableString spannableString = new SpannableString("");
        // The message is split by "::"; the second part becomes a clickable link to the video
        try {
            // Without any "::" the split yields a single part, so reading the second part throws
            // and spannableString keeps the plain message set below. A null message leaves it
            // empty, so the explanation view then shows no text at all.
            String[] textArray = this.redirectOutput.getFlagGovProcessMessage().split("::");
            spannableString = new SpannableString(this.redirectOutput.getFlagGovProcessMessage());
            int startIndexOfSpanValue = this.redirectOutput.getFlagGovProcessMessage().indexOf("::");
            // Worked example: for "Watch ::video:: now" the parts are "Watch ", "video", " now";
            // start = indexOf("::") = 6, end = 6 + 5 = 11. In the joined text "Watch video now",
            // characters 6 to 10 are "video".
            int endIndexOfSpanValue = textArray[1].length() + startIndexOfSpanValue;

            // Joins all parts, which drops every "::". Only the first marker pair bounds the span:
            // "a::b::c::d" gives "abcd" with the span on "b", and the later markers just vanish.
            int text_length = textArray.length;
            String text2 = text;
            for (int i = 0; i < text_length; i++) {
                text2 = text2 + textArray[i];
            }
            // This replaces the plain message stored above. If setSpan then fails, the joined text
            // still shows, only without the link.
            spannableString = new SpannableString(text2);
            try {
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would
                // not join the span.
                spannableString.setSpan(new ClickableSpan() {
                    private TextPaint linkText;

                    public final void onClick(View view) {
                        VideoStreamOutput videoStreamOutput = new VideoStreamOutput();
                        // The URLs are read from redirectOutput at click time and handed to the
                        // video-stream entry through AccountDetailNavigator.
                        videoStreamOutput.setVideoURL(redirectOutput.getGovRedirectVideoUrl());
                        videoStreamOutput.setDashURL(redirectOutput.getGovRedirectDashUrl());
                        new AccountDetailNavigator(new WeakReference<>(KmhApplicationGovRedirectActivity.this)).launchTransactionEntry("cs//videostream", videoStreamOutput);
                    }

                    // Does not call super, so ClickableSpan's default link styling is replaced by
                    // turquoise, bold and no underline. Style 1 is Typeface.BOLD.
                    public final void updateDrawState(TextPaint ds) {
                        this.linkText = ds;
                        ds.setColor(getResources().getColor(R.color.turquoiseTextColor));
                        Typeface tf = Typeface.create("Helvetica", 1);
                        this.linkText.setTypeface(tf);
                        ds.setUnderlineText(false);
                    }
                }, startIndexOfSpanValue, endIndexOfSpanValue, 33);
            } catch (Exception ignored) { }
        } catch (Exception ignored) { }

        this.incomeExplanationView = (PrefilledSimpleView) this.rootView.findViewById(R.id.standby_application_gov_income_explanation_view);
        this.incomeExplanationView.valueTextView.setText(spannableString);
        // Without LinkMovementMethod, the TextView does not pass touches to its ClickableSpans and
        // the link could not be clicked.
        this.incomeExplanationView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // -65536 is 0xFFFF0000, opaque red, used as the highlight colour behind a pressed link.
        this.incomeExplanationView.valueTextView.setHighlightColor(-65536);

        String instructionsString = "";
        // Each instruction is followed by a newline, so three entries give three lines plus a
        // trailing newline. An empty list gives an empty string.
        for (String instruction : this.redirectOutput.getInstructions()) {
            instructionsString = instructionsString + instruction + "\n";
        }
        SpannableString instructions = new SpannableString(instructionsString);
        MailAddressFinder.Match instructionsSpanData = MailAddressFinder.find(instructionsString);
        // The span is set only when a match exists and its end is past 0. start and end are
        // character offsets into instructionsString.
        if (instructionsSpanData != null && instructionsSpanData.end > 0) {
            instructions.setSpan(new ClickableSpan() {
                private TextPaint textPaint;

                public final void onClick(View view) {
                    // The view passed to onClick is the TextView holding the span. Registering it
                    // and then opening its menu makes Android call onCreateContextMenu below.
                    KmhApplicationGovRedirectActivity.this.registerForContextMenu(view);
                    KmhApplicationGovRedirectActivity.this.openContextMenu(view);
                }

                public final void updateDrawState(TextPaint ds) {
                    this.textPaint = ds;
                    ds.setColor(getResources().getColor(R.color.turquoiseTextColor));
                    Typeface tf = Typeface.create("Helvetica", 1);
                    this.textPaint.setTypeface(tf);
                    ds.setUnderlineText(false);
                }
            }, instructionsSpanData.start, instructionsSpanData.end, 33);

        }
        this.incomeInstructionsView = (PrefilledSimpleView) this.rootView.findViewById(R.id.standby_application_gov_income_instructions_view);
        this.incomeInstructionsView.valueTextView.setText(instructions);
        this.incomeInstructionsView.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Button submitButton = (Button) this.rootView.findViewById(R.id.submit_button);
        // Built once per content view and reused by every submit click. The second button label is
        // empty.
        final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(R.string.information), this.getResources().getString(R.string.standby_credit_gov_redirect_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL, GTDialog.GTDialogType.DEFAULT, this.getResources().getString(R.string.ok), "");
        dialog.buttonListener = new GTDialog.ButtonListener() {
            public final void onButtonClick(int dialogButtonType) {
                // Type -1 starts the SSO request; GTDialog's OK button then dismisses the dialog
                // itself. Any other type only dismisses it.
                if (-1 == dialogButtonType) {
                    KmhApplicationGovRedirectActivity.requestGovRedirectSso(KmhApplicationGovRedirectActivity.this);
                } else {
                    dialog.dismiss();
                }
            }
        };
        submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Every click shows the same dialog instance under the tag "GOV_REDIRECT_POPUP".
                dialog.show(KmhApplicationGovRedirectActivity.this.getSupportFragmentManager(), "GOV_REDIRECT_POPUP");
            }
        });

        Button dashboardButton = (Button) this.rootView.findViewById(R.id.dashboard_button);
        // The dashboard button is offered only when this page was reached from the application
        // flow, the same flag isBackNavigationBlocked() returns.
        if (this.fromApplicationFlag) {
            dashboardButton.setVisibility(View.VISIBLE);
        } else {
            dashboardButton.setVisibility(View.GONE);
        }
        dashboardButton.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Nothing happens unless isClickAllowed() is true.
                if (isClickAllowed()) {
                    // A new Yes/No dialog is made on each allowed click. Type -1 (Yes) dismisses
                    // it and goes to the dashboard, type -2 (No) only dismisses it.
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.credit_application_dashboard_warning), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        public final void onButtonClick(int dialogButtonType) {
                            if (-1 == dialogButtonType) {
                                dialog.dismiss();
                                navigateToDashboard();
                            } else if (-2 == dialogButtonType) {
                                dialog.dismiss();
                            }
                        }
                    };
                    // The dialog is not shown while the page's activityStatus is STOPPED, so such
                    // a click has no visible effect.
                    if (activityStatus != ActivityStatus.STOPPED && KmhApplicationGovRedirectActivity.this != null) {
                        dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_REDIRECT_GOV_DIALOG");
                    }
                }
            }
        });

        return this.rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // One copy item whose id is the clicked view's id; this page adds no other entries.
        menu.add(Menu.NONE, v.getId(), Menu.NONE, this.getResources().getString(R.string.iban_copy)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                ((ClipboardManager) KmhApplicationGovRedirectActivity.this.getSystemService(
                        Context.CLIPBOARD_SERVICE)).setText(AppStrings.getPackagedString(KmhApplicationGovRedirectActivity.this.getApplicationContext(), R.string.credit_gov_redirect_mail_address));
                // Returning false tells Android the click was not fully consumed, so its normal
                // handling of the item continues.
                return false;
            }
        });
    }

    /**
     * Static and given the activity explicitly; the launcher holds it only through a
     * WeakReference.
     */
    static void requestGovRedirectSso(final KmhApplicationGovRedirectActivity activity) {
        // Sent with a null input and no error callback, so failures are handled by the default
        // error behaviour only.
        new ServiceLauncher(new WeakReference<>(activity)).launch(null, new StandbyCreditGovRedirectSsoService(), new ServiceLauncher.SuccessCallback() {
            public void onSuccess(BaseOutputBean output) {
                StandbyCreditGovRedirectSsoOutput kmhApplicationOkMobileOutput = (StandbyCreditGovRedirectSsoOutput) output;
                try {
                    // Set before the launch so that onPageResume queries the result when the user comes
                    // back. It stays set even if startActivity throws and the exception is
                    // ignored.
                    activity.redirectOpened = true;
                    String url = kmhApplicationOkMobileOutput.getSsoGovUrl();
                    // ACTION_VIEW hands the parsed URL to whichever installed app handles it,
                    // which takes the user off this page until they return.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception ignored) {}
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    public final String getDefaultTitle() {
        // Checked in order: with branchGovOperation and limitIncrease both true, the general title
        // wins. The SME title applies only when both flags are false.
        if (this.branchGovOperation) {
            return this.getResources().getString(R.string.activity_title_standby_credit_application_general_Nw);
        } else if (this.limitIncrease) {
            return this.getResources().getString(R.string.activity_title_kmh_limit_increase_credit_info);
        } else if (this.redirectOutput.isSmeCustomer()) {
            return this.getResources().getString(R.string.activity_title_kmh_application_credit_info_sme);
        } else {
            return this.getResources().getString(R.string.activity_title_kmh_application_credit_info);
        }
    }

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STANDBY_CREDIT_APPLICATION_NW;
    }

    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    public final void onPageResume() {
        super.onPageResume();
        // Back from the external gov page: query the application result
        if (this.redirectOpened) {
            // Querying and then clearing makes this a single query per redirect, even if the page
            // resumes several times afterwards.
            fetchGovRedirectOk();
            this.redirectOpened = false;
        }
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // Saved so that a page recreated by the system still queries the result when the user
        // comes back.
        bundle.putBoolean("GOV_REDIRECT_PENDING_KEY", this.redirectOpened);
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        // Does not call super. A bundle without the key reads false, so no query is started.
        this.redirectOpened = bundle.getBoolean("GOV_REDIRECT_PENDING_KEY");
    }

    @Override
    public void onDestroy() {
        // Same one-shot query as in onPageResume, started before super.onDestroy() when the page
        // closes; one the system destroys keeps the flag in its saved state for the page made again.
        if (this.redirectOpened && isFinishing()) {
            fetchGovRedirectOk();
            this.redirectOpened = false;
        }
        super.onDestroy();
    }

    public void openHomePage(View view) {
        // Goes straight to the dashboard, without the Yes/No dialog that the dashboard button
        // shows first.
        navigateToDashboard();
    }

    private void fetchGovRedirectOk() {
        final KmhApplicationGovRedirectActivity activity = this;
        // Sent with a null input. Only the success and error callbacks react to it.
        new ServiceLauncher(new WeakReference<>(this)).launch(null, new KmhApplicationResultBinding(), new ServiceLauncher.SuccessCallback() {
            public void onSuccess(BaseOutputBean output) {
                KmhApplicationOkMobileOutput mobileOutput = (KmhApplicationOkMobileOutput) output;
                // When resultAfterGovProcess is false, nothing happens: no page opens and this
                // page stays as it is.
                if (mobileOutput.resultAfterGovProcess) {
                    StandbyCreditApplyGovRedirectOkPageInitParameters initParameters = new StandbyCreditApplyGovRedirectOkPageInitParameters();

                    // The video URLs come from this page's output. The messages come from the new
                    // result, with the header stored as mailMessage and the message as
                    // videoMessage.
                    initParameters.setGovRedirectDashUrl(activity.redirectOutput.getGovRedirectDashUrl());
                    initParameters.setGovRedirectVideoUrl(activity.redirectOutput.getGovRedirectVideoUrl());
                    initParameters.mailMessage = mobileOutput.flagGovProcessMessageHeader;
                    initParameters.videoMessage = mobileOutput.flagGovProcessMessage;
                    initParameters.setUnitMessage(mobileOutput.detailExplanation);

                    // Buttons are added in display order: one main button, then the optional
                    // documents and proposal buttons, then a hidden trailing entry.
                    final List<CustomOkButton> customOkButtonList = new ArrayList<>();

                    // The first button is either utilization or tracking search, never both.
                    if (mobileOutput.showUtilization) {
                        CustomOkButton button = new CustomOkButton();
                        button.visible = true;
                        button.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_utilization_button_text);
                        button.clickListener = new View.OnClickListener() {
                            public void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                if (activity.isClickAllowed()) {
                                    CreditUtilizationEntryNwMobileInput input = new CreditUtilizationEntryNwMobileInput();
                                    // Requests the utilization entry data with an empty input. The
                                    // reply decides whether a warning comes first.
                                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
                                        public void onSuccess(BaseOutputBean output) {
                                            CreditUtilizationEntryNwMobileOutput mobileOutput = (CreditUtilizationEntryNwMobileOutput) output;
                                            // When the same-day message is visible, Yes goes to
                                            // the cancel-confirm service and then its confirm
                                            // page, and No only closes the warning.
                                            if (mobileOutput.documentConfirmSameDayMessageVisible) {
                                                GTDialog warningDialog = GTDialog.newInstanceWithButtons(activity.getApplicationContext().getResources().getString(R.string.warning),
                                                        mobileOutput.documentConfirmSameDayMessage,
                                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                        GTDialog.GTDialogType.DEFAULT,
                                                        activity.getApplicationContext().getResources().getString(R.string.yes),
                                                        activity.getApplicationContext().getResources().getString(R.string.no));

                                                warningDialog.buttonListener = new GTDialog.ButtonListener() {
                                                    public void onButtonClick(int dialogButtonType) {
                                                        if (-1 == dialogButtonType) {
                                                            warningDialog.dismiss();
                                                            CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();

                                                            new AccountDetailNavigator(new WeakReference<>(activity)).launch(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                                                                public void onSuccess(BaseOutputBean output) {
                                                                    CreditUtilizationCancelConfirmNwMobileOutput confirmNwMobileOutput = (CreditUtilizationCancelConfirmNwMobileOutput) output;
                                                                    // The confirm page is opened with the
                                                                    // creditUtilizationCancelNw row type and the
                                                                    // cancel-confirm output.
                                                                    new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(RowTypeConstants.creditUtilizationCancelNw, confirmNwMobileOutput);
                                                                }
                                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                                                        } else if (-2 == dialogButtonType) {
                                                            warningDialog.dismiss();
                                                        }
                                                    }
                                                };
                                                // As with the dashboard dialog, the warning is
                                                // skipped while the page is STOPPED. The null check
                                                // on activity is made after activity has already
                                                // been dereferenced.
                                                if (activity.activityStatus != ActivityStatus.STOPPED &&
                                                        activity != null) {
                                                    warningDialog.show(activity.getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
                                                }
                                            } else {
                                                // The entry service is requested a second time with
                                                // the same input object. That second reply is what
                                                // goes to the entry route, with false as the last
                                                // argument.
                                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                                                navigator.launch(input, new CreditUtilizationEntryNwBinding(), new ServiceLauncher.SuccessCallback() {
                                                    public void onSuccess(BaseOutputBean output) {
                                                        CreditUtilizationEntryNwMobileOutput mobileOutput = (CreditUtilizationEntryNwMobileOutput) output;
                                                        navigator.launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", mobileOutput, false);
                                                    }
                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                            }
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                }
                            }
                        };
                        customOkButtonList.add(button);
                    } else {
                        CustomOkButton button = new CustomOkButton();
                        button.visible = true;
                        button.title = activity.getApplicationContext().getResources().getString(R.string.activity_title_standby_credit_application_tracking_search_Nw);
                        button.clickListener = new View.OnClickListener() {
                            public void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                if (activity.isClickAllowed()) {
                                    // Opens the tracking search route with no output, passing true
                                    // as the last argument.
                                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search", null, true);
                                }
                            }
                        };
                        customOkButtonList.add(button);
                    }

                    // The documents button asks for the required-documents list using the result's
                    // appId as applId and shows the list through
                    // StandbyCreditDocumentListViewFactory.
                    if (mobileOutput.showOverdraftRequiredDocumentsLink) {
                        CustomOkButton button = new CustomOkButton();
                        button.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_detail_overdraft_required_documents_button_text_Nw);
                        button.visible = true;
                        button.clickListener = new View.OnClickListener() {
                            public void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                if (activity.isClickAllowed()) {
                                    ApplicationTrackingDocumentsRequiredPopupNwInput input = new ApplicationTrackingDocumentsRequiredPopupNwInput();
                                    input.applId = mobileOutput.appId;
                                    new AccountDetailNavigator(new WeakReference<>(activity)).launch(input, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                                        public void onSuccess(BaseOutputBean output) {
                                            ApplicationTrackingDocumentsRequiredPopupModelNwOutput modelNwOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) output;
                                            // The list container gets only the returned
                                            // documentList; its other arguments are false and
                                            // null.
                                            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, modelNwOutput.documentList, null);
                                            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), model);
                                            new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", args);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                }
                            }
                        };
                        customOkButtonList.add(button);
                    }

                    if (mobileOutput.showOverdraftProposalFormButton) {
                        CustomOkButton button = new CustomOkButton();
                        button.title = activity.getApplicationContext().getResources().getString(R.string.standby_credit_application_offer_link_button_text_Nw);
                        button.visible = true;
                        button.clickListener = new View.OnClickListener() {
                            public void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                if (activity.isClickAllowed()) {
                                    // Asks PdfDocumentOpener for the PDF with a null second
                                    // argument and the "STANDBY_CREDIT_APP_TRACKING_PDF" tag.
                                    PdfDocumentOpener.getInstance().requestPdf(activity, null, "STANDBY_CREDIT_APP_TRACKING_PDF");
                                }
                            }
                        };
                        customOkButtonList.add(button);
                    }

                    // A hidden GoSubMenu-type entry is always added last, so the list holds two to
                    // four entries. For example, tracking search plus documents plus this entry
                    // makes three.
                    CustomOkButton button = new CustomOkButton();
                    button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
                    button.visible = false;
                    customOkButtonList.add(button);

                    initParameters.setButtonList(customOkButtonList);
                    initParameters.setSmeCustomer(mobileOutput.kmhSmeCustomer);
                    initParameters.setLimitIncrease(activity.limitIncrease);
                    // The request code is looked up from the same route string used for the
                    // navigation, so the two stay paired.
                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//appl/credit/kmh/application/govredirectok", (BaseOutputBean) null, initParameters, NavigationTarget.findRequestCode("cs//appl/credit/kmh/application/govredirectok"));
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            // A failed fetch only runs dismissProgressDialog(); no page is opened.
            public void onError(ErrorOutput output) {
                dismissProgressDialog();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
