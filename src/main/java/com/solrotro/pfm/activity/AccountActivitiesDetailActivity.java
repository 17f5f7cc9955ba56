/*
 * Shows one account activity's details as a receipt-style list of labels, with buttons to email
 * the receipt or to view it. applySavedData stores the fetched AccountActivityDetailMobileOutput
 * and copies its account and branch numbers. createContentView then reads that output without a
 * null check, so applySavedData must have supplied a non-null output first. The email button
 * either hands off to a separate send page in flat design or calls the statement service and
 * reports the returned address. The view button either navigates to a display page or requests a
 * PDF through PdfDocumentOpener, whose failures come back through onPdfError. For non-corporate
 * users, errors the mapper classes as specific lead to a dialog offering to update the email
 * address.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountStatementMapper;
import app.core.EmptyStateModel;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

/**
 * Implements the PDF callback so that requestPdf in the non-flat view branch can report back to
 * this activity.
 */
public class AccountActivitiesDetailActivity extends RecyclerViewListActivity implements PdfDocumentOpener.PdfDocumentCallback {
    /**
     * Both numbers are copied from detailOutput in applySavedData and parsed with new BigDecimal
     * on every button click, so they must be non-null decimal strings or the click throws.
     */
    public String accountNumber;
    public String branchNumber;
    /**
     * Public and reassignable. Every button path reads it at click time, not at view-creation
     * time.
     */
    public AccountActivityDetailMobileOutput detailOutput;
    private PrefilledLabelListView labelListView;
    private ViewGroup contentView;

    @Override
    public final EmptyStateModel getContentConfig() {
        // The error state is chosen only when no detail output was stored, for example when
        // applySavedData never ran.
        return new EmptyStateModel(this.detailOutput == null, R.string.text_something_wrong, R.drawable.icon_error_state, false);
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.menu_3_list_action_category_detail);
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        // Locks the screen to portrait before any base initialization runs.
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.screen_orientation_portrait));
        // These flags are assigned before the super call, so any reading of them during the base
        // initialization sees the new values. The header back button is disabled only in flat
        // design.
        this.needChangeKey = true;
        if (GBApplication.isFlatDesign()) {
            this.headerBackButtonEnabled = false;
        }
        super.initFromBundle(bundle);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean existingBean) {
        // The cast throws ClassCastException for any other output type. existingBean is ignored.
        this.detailOutput = (AccountActivityDetailMobileOutput) baseOutputBean;
        this.accountNumber = this.detailOutput.accountNumber;
        this.branchNumber = this.detailOutput.branchNumber;
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied; the
        // caller attaches the returned view.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_account_activities_detail, null);
        GBTextView header = (GBTextView) this.contentView.findViewById(R.id.header);
        GBButton receiptButton = (GBButton) this.contentView.findViewById(R.id.receiptButton);
        GBButton displayReceiptButton = (GBButton) this.contentView.findViewById(R.id.displayReceiptButton);
        this.labelListView = (PrefilledLabelListView) this.contentView.findViewById(R.id.accountActivityDetailPrefferedList);
        // Label values may wrap onto several lines, and the list uses the receipt look.
        this.labelListView.setSingleLine(false);
        this.labelListView.setReceiptAppearence(true);
        ArrayList<ComboItem> items = new ArrayList<>();
        // Labels whose displayValue is null or empty are left out. For example, values "12.50", ""
        // and null yield one row. A null labelList throws here.
        for (int i = 0; i < this.detailOutput.labelList.size(); i++) {
            OutputMobileData output = this.detailOutput.labelList.get(i);
            if (output.displayValue != null && !output.displayValue.equals("")) {
                ComboItem comboItem = new ComboItem();
                comboItem.displayName = output.displayName;
                comboItem.displayValue = output.displayValue;
                items.add(comboItem);
            }
        }
        this.labelListView.addItems(items);
        this.labelListView.setVisibility(View.VISIBLE);
        header.setText(this.detailOutput.titleText);
        // When the statement button is off, both buttons are hidden. Their listeners are still
        // attached below but cannot be clicked.
        if (this.detailOutput.showStatementButton) {
            receiptButton.setText(this.detailOutput.buttonText);
            displayReceiptButton.setText(getResources().getString(R.string.button_view_receipt));
        } else {
            receiptButton.setVisibility(View.GONE);
            displayReceiptButton.setVisibility(View.GONE);
        }
        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Flat design does not call the service here. It builds an unsigned, flat-design
                // entry input carrying the account numbers, the activity's own numbers and the
                // reference id, then passes it to the send-statement route with no output.
                if (GBApplication.isFlatDesign()) {
                    AccountStatementEmailEntryMobileInput input = new AccountStatementEmailEntryMobileInput();
                    input.signedEmail = false;
                    input.flatDesign = true;
                    // branchNumber and accountNumber were copied from detailOutput, so these two
                    // pairs match unless the public fields were changed in between.
                    input.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                    input.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                    input.activityBranchNum = new BigDecimal(AccountActivitiesDetailActivity.this.detailOutput.branchNumber);
                    input.activityAccountNum = new BigDecimal(AccountActivitiesDetailActivity.this.detailOutput.accountNumber);
                    input.txnRefId = AccountActivitiesDetailActivity.this.detailOutput.referenceId;
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) AccountActivitiesDetailActivity.this)).launchServiceAndFinish("cs//sendaccountstatement", (BaseInputBean) input, (BaseOutputBean) null);
                    return;
                }
                // The classic path calls the statement service directly. The mapper turns the
                // response, and the two local callbacks report the outcome with the default error
                // handling.
                AccountStatementEmailMobileInput mobileInput = new AccountStatementEmailMobileInput();
                mobileInput.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                mobileInput.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                mobileInput.txnRefId = AccountActivitiesDetailActivity.this.detailOutput.referenceId;
                new AccountDetailNavigator(new WeakReference<>((BaseActivity) AccountActivitiesDetailActivity.this)).launch(mobileInput, new AccountStatementMapper(), new EmailStatementSuccessCallback(), new EmailStatementErrorCallback(), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            // Receives the AccountStatementMobileOutput. The cast fails for any other output type.
            class EmailStatementSuccessCallback implements ServiceLauncher.SuccessCallback {
                EmailStatementSuccessCallback() {
                }

                @Override
                public final void onSuccess(BaseOutputBean output) {
                    AccountActivitiesDetailActivity activity = AccountActivitiesDetailActivity.this;
                    AccountStatementMobileOutput mobileOutput = (AccountStatementMobileOutput) output;
                    String str = mobileOutput.emailAddress;
                    String str2 = "";
                    // A null or empty address means none is on file. Corporate users get a plain
                    // info dialog with the corporate text; everyone else gets the dialog offering
                    // to update the address.
                    if (str == null || str2.equals(str)) {
                        if (SessionManager.getInstance().currentUserInfo.corporate) {
                            String title = activity.getResources().getString(R.string.receipt_error_with_update_email_1);
                            String message = activity.getResources().getString(R.string.corporate_receipt_error_with_update_email_2);
                            activity.showInfoDialog(title, message);
                            return;
                        }
                        showReceiptErrorDialog(activity);
                        return;
                    }
                    String title2 = activity.getResources().getString(R.string.activity_title_receipt_sent);
                    // Inserts the returned address into the localized confirmation text through
                    // the format placeholder.
                    String message2 = String.format(activity.getResources().getString(R.string.custom_receipt_sent_dialog_message), new Object[]{mobileOutput.emailAddress});
                    activity.showInfoDialog(title2, message2);
                }
            }

            class EmailStatementErrorCallback implements ServiceLauncher.ErrorCallback {
                EmailStatementErrorCallback() {
                }

                @Override
                public final void onError(ErrorOutput output) {
                    AccountActivitiesDetailActivity activity = AccountActivitiesDetailActivity.this;
                    // Corporate users, and any error the mapper does not class as specific, get
                    // the standard error dialog that only dismisses. Only a specific error for a
                    // non-corporate user leads to the update-email dialog.
                    if (SessionManager.getInstance().currentUserInfo.corporate || !AccountStatementMapper.isSpecificErrorOutput(output)) {
                        activity.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    } else {
                        showReceiptErrorDialog(activity);
                    }
                }
            }
        });
        // Four paths: flat design navigates to the display-statement route, the classic design
        // requests a PDF, and in each case the reference id is sent trimmed or as null.
        displayReceiptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                AccountStatementEmailMobileInput mobileInput;
                if (GBApplication.isFlatDesign()) {
                    // trim is called only after the null check, since trimming a null reference id
                    // would throw.
                    if (null != AccountActivitiesDetailActivity.this.detailOutput.referenceId) {
                        mobileInput = new AccountStatementEmailMobileInput();
                        mobileInput.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                        mobileInput.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                        mobileInput.txnRefId = AccountActivitiesDetailActivity.this.detailOutput.referenceId.trim();
                        ReceiptShowPageInitializationParameters extras = new ReceiptShowPageInitializationParameters();
                        extras.input = mobileInput;
                        // The input is sent both as the service input and inside the page extras,
                        // so the display page can read it from its initialization parameters.
                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) AccountActivitiesDetailActivity.this)).launchServiceAndFinish("cs//displayaccountstatement", mobileInput, extras);
                        return;
                    }
                    mobileInput = new AccountStatementEmailMobileInput();
                    mobileInput.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                    mobileInput.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                    mobileInput.txnRefId = null;
                    ReceiptShowPageInitializationParameters extras = new ReceiptShowPageInitializationParameters();
                    extras.input = mobileInput;
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) AccountActivitiesDetailActivity.this)).launchServiceAndFinish("cs//displayaccountstatement", mobileInput, extras);
                } else if (null != AccountActivitiesDetailActivity.this.detailOutput.referenceId) {
                    mobileInput = new AccountStatementEmailMobileInput();
                    mobileInput.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                    mobileInput.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                    mobileInput.txnRefId = AccountActivitiesDetailActivity.this.detailOutput.referenceId.trim();
                    // The classic design fetches the statement as a PDF of the account-statement
                    // type. A failure comes back through onPdfError.
                    PdfDocumentOpener.getInstance().requestPdf(AccountActivitiesDetailActivity.this, mobileInput, PdfTypeKeys.accountStatementPdf);
                } else {
                    mobileInput = new AccountStatementEmailMobileInput();
                    mobileInput.accountNum = new BigDecimal(AccountActivitiesDetailActivity.this.accountNumber);
                    mobileInput.branchNum = new BigDecimal(AccountActivitiesDetailActivity.this.branchNumber);
                    mobileInput.txnRefId = null;
                    PdfDocumentOpener.getInstance().requestPdf(AccountActivitiesDetailActivity.this, mobileInput, PdfTypeKeys.accountStatementPdf);
                }
            }
        });
        return this.contentView;
    }

    /**
     * Static so that both the inner callbacks and onPdfError can pass in the activity explicitly.
     * The context must be a BaseActivity for the update click and a FragmentActivity for showing
     * the dialog.
     */
    private static void showReceiptErrorDialog(final Context context) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(context.getResources().getString(R.string.receipt_error_with_update_email_1), context.getResources().getString(R.string.receipt_error_with_update_email_2), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, context.getString(R.string.dialog_button_text_update_email), context.getString(R.string.text_cancel));
        // Arguments may be absent, so the warning-image flag is set only when a bundle exists.
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {

            @Override
            public final void onButtonClick(int whichButton) {
                // Button code -1 opens the new-email entry page. Any other code only dismisses the
                // dialog.
                if (whichButton == -1) {
                    BaseActivity activity = (BaseActivity) context;
                    MailEntryPageInitializationParameters extras = new MailEntryPageInitializationParameters();
                    // After the email is entered, the flow returns to the dashboard route instead
                    // of this page.
                    extras.activityNavigationUrltoReturn = "cs//dashboard";
                    new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", extras, false);
                    return;
                }
                dialog.dismiss();
            }
        };
        try {
            // The FragmentActivity cast sits inside the try as well, so a context of the wrong
            // type is swallowed along with any show failure.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "ACC_ACTIVITY_RECEIPT_ERROR_DIALOG");
        } catch (Throwable th) {
            // A failure to show the dialog is ignored.
        }
    }

    /**
     * Nothing is released here, since this page holds only views and the output bean.
     */
    @Override
    protected final void onPageDestroy() {
    }

    /**
     * A successful PDF fetch needs no handling in this activity.
     */
    @Override
    public final void onPdfDataReceived(BaseOutputBean baseOutputBean, String pdfPath) {
    }

    @Override
    public final void onPdfError(BaseActivity baseActivity, ErrorOutput errorOutput, String messageId) {
        // Uses the same split as the email error callback: corporate users or non-specific errors
        // get the standard dismiss-only error dialog, and anything else opens the update-email
        // dialog with this activity as its context.
        if (SessionManager.getInstance().currentUserInfo.corporate || !AccountStatementMapper.isSpecificErrorOutput(errorOutput)) {
            if (ErrorOutput.ErrorType.APPL_SERVER_ERROR.equals(errorOutput.getErrorType())) {
                showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                return;
            } else {
                showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                return;
            }
        }
        showReceiptErrorDialog(this);
    }
}
