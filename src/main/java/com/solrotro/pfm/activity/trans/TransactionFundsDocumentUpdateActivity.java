/*
 * Shows the fund buy/sell documents the user must open one by one, each as a row under a header,
 * and then either submits the update or has all the PDFs emailed. applySavedData must run before
 * createContentView, because the rows are built from documentsControlOutput. Only the first row
 * starts usable. Opening a row's PDF through its label unlocks the row after it and adds that row
 * to validation. onSubmit and the email button both call validateForm first. Submitting calls the
 * update service and opens an OK page. Emailing calls the send service, and one kind of error
 * leads either to an email-entry page or to an error dialog, depending on the user type.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.fund.FundBuySellPdfMobileInput;
import com.solrotro.pfm.output.investments.fund.FundBuySellAllPdfSendOkMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsUpdateOkMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.FundBuySellAllPdfSendOkMapping;
import app.core.FundBuySellDocumentsUpdateMobileInput;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class TransactionFundsDocumentUpdateActivity extends BaseTransactionActivity {

    private ViewGroup       rootView;
    private LinearLayout    contentLayout;
    
    private PrefilledSimpleView headerView;
    private GBButton            sendEmailButton;
    
    /**
     * Set only by applySavedData. createContentView dereferences it without a null check.
     */
    private FundBuySellDocumentsControlMobileOutput documentsControlOutput;
    /**
     * Holds the rows in the same order as the documents list and as they appear on screen. The
     * label listener scans this list by index to find the row after the clicked one.
     */
    List<CheckBoxSelectorView> checkBoxViews;
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }
    
    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(R.string.act_branch_form_submit);
    }
    
    /**
     * The cast throws ClassCastException if a different output type is passed. sourceResult is
     * ignored.
     */
    @Override
    public final void applySavedData(final BaseOutputBean result, final BaseOutputBean sourceResult) {
        this.documentsControlOutput = (FundBuySellDocumentsControlMobileOutput) result;
    }
    
    @Override
    public final View createContentView() {
        SessionStore.put("CALLER_PAGE_NAME", callerPageName);
        
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_funds_document_update, null);
        
        sendEmailButton = (GBButton) rootView.findViewById(R.id.fundBuySellDocumentSendEmailButton);
        headerView =  (PrefilledSimpleView) rootView.findViewById(R.id.fundBuySellDocumentUpdateHeader);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        
        // Joins the two header texts with a blank line between them.
        final String headerText = String.format("%s\n\n%s",
                                                getResources().getString(R.string.fund_buy_sell_update_document_transaction_text_1),
                                                getResources().getString(R.string.fund_buy_sell_update_document_transaction_text_2));
        
        headerView.setValueText(headerText);
        
        sendEmailButton.setVisibility(View.VISIBLE);
        // Sending happens only when validateForm passes. Which rows it checks depends on the
        // setIsValidatableComponent calls made while the rows are built and unlocked.
        sendEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (validateForm()) {
                    sendAllDocumentsPdf();
                }
            }
        });
        
        checkBoxViews = new ArrayList<CheckBoxSelectorView>();
        
        // Rows are inserted directly after the header, and contentIdx moves one step per row so
        // the order is kept. For example, a header at index 0 puts the first row at 1 and the
        // second at 2.
        int contentIdx = contentLayout.indexOfChild(headerView);
        contentIdx++;
        
        for (int i = 0; i < documentsControlOutput.getDocumentsList().size(); i++) {
            
            final FundBuySellDocumentMobileOutput item = documentsControlOutput.getDocumentsList().get(i);
            
            // The first row gets disableInput, the same state the listener later gives an unlocked
            // row. All other rows get disable(), which sets the disabled flag the listener checks.
            final boolean disabled = (i==0)? true:false;
            final String labelText = item.getDocumentName();
            
            final String checkBoxText = getResources().getString(R.string.cs_btn_view);
            
            final CheckBoxSelectorView view = new CheckBoxSelectorView(this, getResources().getString(R.string.cs_hint_number));
            view.setLabelText(labelText);
            view.setCheckBoxText(checkBoxText);
            // The listener finds the clicked row in checkBoxViews by comparing this id.
            view.setId(view.hashCode());
            
            if (disabled) {
                view.disableInput();
            } else {
                view.disable();
            }
            view.hideIcon();
            // The document travels with its row so the listener can build the PDF request from it.
            view.setDataObject(item);
            view.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public void onLabelClick(final CheckBoxSelectorView view) {
                    // Unlocks the document that follows the clicked one
                    boolean nextItemFound = false;
                    // The walk passes the clicked row and stops at the first row after it,
                    // enabling that row only if it is still disabled. At most one row is unlocked
                    // per click. Clicking the last row unlocks nothing. With rows A, B and C,
                    // clicking A unlocks B; clicking A again finds B already enabled and stops.
                    int counter = 0;
                    while (counter < checkBoxViews.size()) {
                        final CheckBoxSelectorView innerView = checkBoxViews.get(counter);
                        if (!nextItemFound) {
                            if (innerView.getId() == view.getId()) {
                                nextItemFound = true;
                            }
                        } else {
                            if (innerView.disabled) {
                                innerView.enable();
                                innerView.disableInput();
                                // From now on the unlocked row takes part in validateForm.
                                innerView.setIsValidatableComponent(true);
                            }
                            break;
                        }
                        counter++;
                    }
                    
                    // Marks the clicked row as opened by enabling its input and showing its icon.
                    view.enableInput();
                    view.showIcon();
                    
                    final FundBuySellDocumentMobileOutput outputNode = (FundBuySellDocumentMobileOutput) view.getDataObject();
                    
                    // The request carries the row document's op type and its main and sub process
                    // codes. It is passed to PdfDocumentOpener under the check-documents PDF type
                    // key.
                    final FundBuySellPdfMobileInput fundBuySellPdfMobileInput = new FundBuySellPdfMobileInput();
                    fundBuySellPdfMobileInput.setOpType(outputNode.getOpType());
                    fundBuySellPdfMobileInput.setProcessMainCode(outputNode.getProcessMainCode());
                    fundBuySellPdfMobileInput.setProcessSubCode(outputNode.getProcessSubCode());
                    
                    PdfDocumentOpener.getInstance().requestPdf(TransactionFundsDocumentUpdateActivity.this,
                                                               fundBuySellPdfMobileInput,
                                                               PdfTypeKeys.fundBuySellCheckDocumentsPdf);
                    
                }
            });
            
            // Rows after the first stay out of validation until the listener unlocks them.
            if (i != 0) {
                view.setIsValidatableComponent(false);
            }
            
            checkBoxViews.add(view);
            
            contentLayout.addView(view, contentIdx);
            
            contentIdx++;
            
        }
        return rootView;
    }
    
    @Override
    protected final void onSubmit() {
        if (validateForm()) {
            final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
            // No fields are set on the update input. No error callback is passed, so failures fall
            // to the default error handling.
            final FundBuySellDocumentsUpdateMobileInput input = new FundBuySellDocumentsUpdateMobileInput();
            launcher.launch(null, input, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(final BaseOutputBean data) {
                    final FundBuySellDocumentsUpdateOkMobileOutput result = (FundBuySellDocumentsUpdateOkMobileOutput) data;

                    // The OK page shows the service message with the OK icon.
                    final CustomOkPageOutput outputNode = new CustomOkPageOutput();
                    outputNode.message = result.getMessage();
                    outputNode.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;

                    List<CustomOkButton> buttons = new ArrayList<CustomOkButton>();

                    final CustomOkButton button1 = new CustomOkButton();
                    button1.title = GBApplication.getInstance().getResources().getString(R.string.invst_income_funds_document_update_page_title);
                    button1.visible = true;
                    button1.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Clears the sub-menu session keys before returning to the hub.
                            SessionStore.remove("SUB_MENU_ITEM");
                            SessionStore.remove("SUB_MENU_TITLE");

                            final TransactionHubViewInitializationParameters hubParams = new TransactionHubViewInitializationParameters();
                            hubParams.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeInvestments;
                            hubParams.parentHubItemKey = 24;
                            hubParams.customPageTitle = getResources().getString(R.string.invst_income_funds_document_update_page_title);

                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionFundsDocumentUpdateActivity.this));
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing hub activity
                            // on the back stack and finishes the activities above it.
                            launcher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                            launcher.navigateToPage("cs//transactionhubview", hubParams, null,
                                                    NavigationTarget.findRequestCode("cs//transactionhubview"));
                        }
                    };
                    buttons.add(button1);

                    final CustomOkButton button2 = new CustomOkButton();
                    button2.title = GBApplication.getInstance().getResources().getString(R.string.mydevices_alias_input_retry);
                    // This button is added to the list but marked invisible. If shown, it would
                    // return to the previous page.
                    button2.visible = false;
                    button2.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            returnToPreviousPage();
                        }
                    };
                    buttons.add(button2);

                    outputNode.customOkButtonList = buttons;

                    final AccountDetailNavigator l = new AccountDetailNavigator(new WeakReference<>(TransactionFundsDocumentUpdateActivity.this));
                    // The request code is looked up from the same route string that is navigated
                    // to.
                    l.navigateToPage("cs//invst/fundbuysell/updatedocuments/ok", outputNode, null,
                                     NavigationTarget.findRequestCode("cs//invst/fundbuysell/updatedocuments/ok"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent extras){
        super.onActivityResult(requestCode, resultCode, extras);
        // Only a RESULT_OK result with request code 95 sends the PDFs again. Other results are
        // ignored here after the base class handles them.
        if (resultCode == RESULT_OK) {
            switch(requestCode) {
                case 95:
                    sendAllDocumentsPdf();
                    break;
            }
        }
    }
    
    /**
     * Called by the email button after validation and by onActivityResult. On success it shows an
     * info dialog with the service message, and its OK button dismisses the dialog.
     */
    final void sendAllDocumentsPdf() {
        final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
        final FundBuySellAllPdfSendOkMapping input = new FundBuySellAllPdfSendOkMapping();
        launcher.launch(null, input, new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean output) {
                final FundBuySellAllPdfSendOkMobileOutput data = (FundBuySellAllPdfSendOkMobileOutput) output;
                
                final GTDialog gtDialog1 = GTDialog.newInstanceWithButtons(getResources().getString(R.string.funds_info),
                                                                           data.getMessage(),
                                                                           GTDialog.GTDialogContentType.TYPE_OK,
                                                                           GTDialog.GTDialogType.DEFAULT,
                                                                           getResources().getString(R.string.ok),
                                                                           "");
                gtDialog1.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(final int whichButton) {
                        if (DialogInterface.BUTTON_POSITIVE == whichButton) {
                            gtDialog1.dismiss();
                        }
                    }
                };
                
                // Any Throwable from show is swallowed, so a failed show leaves no dialog and does
                // not crash.
                try {
                    gtDialog1.show(getSupportFragmentManager(), "TRANSACTION_FUNDS_DOCUMENT_CONFIRM_TRANS_COMPLETED_DIALOG");
                } catch (final Throwable th) {
                }
                
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(final ErrorOutput error) {
                // Errors for which isFundPdfSent returns false get no handling in this callback.
                if (FundBuySellAllPdfSendOkMapping.isFundPdfSent(error)) {
                    // For non-corporate users, a yes/no dialog is shown. Yes opens the new email
                    // address entry page with this page's route as the return target, and No
                    // dismisses the dialog.
                    if (!SessionManager.getInstance().currentUserInfo.corporate) {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.trans_email_send_dialog_caption),
                                                                                getResources().getString(R.string.trx_update_documents_email_no_saved_email_address),
                                                                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                                                                GTDialog.GTDialogType.DEFAULT,
                                                                                getResources().getString(R.string.trans_email_send_dialog_yes),
                                                                                getResources().getString(R.string.trans_email_send_dialog_no));
    
                        // The warning-image flag is added only when the dialog has an arguments
                        // bundle.
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
    
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int whichButton) {
                                if (DialogInterface.BUTTON_POSITIVE == whichButton) {
                                    final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionFundsDocumentUpdateActivity.this));
                                    final MailEntryPageInitializationParameters params = new MailEntryPageInitializationParameters();
                                    params.activityNavigationUrltoReturn = "cs//invst/fundbuysell/updatedocuments";
                                    launcher.launchServiceOrNavigate("cs//appl/emailAddress/new/entry", params, false);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
    
                        // The dialog is skipped when the activity is stopped, and failures from
                        // show are swallowed.
                        if (activityStatus != ActivityStatus.STOPPED) {
                            try {
                                dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                            } catch (final Throwable th) {
                            }
                        }
                    } else {
                        // Corporate users get a fixed error message in the standard error dialog
                        // instead of the email prompt.
                        final String errorMessage = getResources().getString(R.string.trx_update_documents_corp_user_email_not_valid);
                        final ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setExceptionInfo(errorMessage);
                        TransactionFundsDocumentUpdateActivity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                    
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

}
