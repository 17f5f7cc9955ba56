/*
 * Shows the documents a user must approve in a stock account opening flow and forwards the
 * approved item values to the next step. Saved outputs arrive in applySavedData before
 * createContentView reads mobileOutput to choose between two layouts. In the sequential layout,
 * each document gets a checkbox row: tapping a row's label requests its PDF, enables that row and
 * unlocks the next locked row, and the approve button sends the checked item values on. Otherwise
 * a label-only list is shown, and approvals come back in onActivityResult as index-based statuses.
 * The send button checks the stored email before launching a service and showing its message;
 * request code 95 refreshes that email.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.StockAccountOpeningConfirmMobileInput;
import com.solrotro.input.stockactivities.StockAccountOpeningPdfDownloadInput;
import com.solrotro.output.stockactivities.StockAccountOpeningCustomOutput;
import com.solrotro.output.stockactivities.StockAccountOpeningStep3MobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.SendPdfServiceMobileOutput;
import com.solrotro.pfm.output.common.DocumentsWebConfirmOutput;
import com.solrotro.pfm.output.documents.DocumentViewOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.SessionStore;
import o.TransportFailureHandler;

public class StockAccountOpeningStep3Activity extends BaseTransactionActivity {
    private ViewGroup                            rootView;
    private LinearLayout                         webDocumentContainer, nativeDocumentContainer;
    private PrefilledLabelListView               pendingDocumentsList;
    /**
     * Holds the documents, email and flags for this step; its email is replaced after a request
     * code 95 result.
     */
    private StockAccountOpeningStep3MobileOutput mobileOutput;
    /**
     * Passed unchanged to every step5 launch, from both the approve button and onActivityResult.
     */
    StockAccountOpeningCustomOutput              customOutput;
    private GBButton                             sendDocumentButton, startConfirmButton, approveButton;
    private PrefilledSimpleView                  headerView;
    /**
     * Set to the document whose label was last tapped; the approve loop declares a local of the
     * same name and leaves this field alone.
     */
    DocumentViewOutputData                       selectedDocument   = null;
    /**
     * Built in the sequential branch only, with index j matching getDocuments().get(j), because
     * both come from the same loop; it stays null in the other branch.
     */
    List<CheckBoxSelectorView>                   checkBoxViews;

    @Override
    public void applySavedData(BaseOutputBean outputBean, BaseOutputBean customOutputBean) {
        super.applySavedData(outputBean, customOutputBean);
        // The casts require the caller to pass exactly these output types. applySavedData must run before
        // createContentView, which dereferences mobileOutput.
        mobileOutput = (StockAccountOpeningStep3MobileOutput) outputBean;
        customOutput = (StockAccountOpeningCustomOutput) customOutputBean;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent; the root is returned to the caller at the end of the method.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_stock_account_opening_step3, null);
        sendDocumentButton = (GBButton) rootView.findViewById(R.id.sendDocumentButton);
        startConfirmButton = (GBButton) rootView.findViewById(R.id.startConfirmButton);
        pendingDocumentsList = (PrefilledLabelListView) rootView.findViewById(R.id.pendingDocumentsList);

        webDocumentContainer = (LinearLayout) rootView.findViewById(R.id.webDocumentUpdateContainer);
        nativeDocumentContainer = (LinearLayout) rootView.findViewById(R.id.nativeDocumentUpdateContainer);

        headerView = (PrefilledSimpleView) rootView.findViewById(R.id.stockAccountOpeningDocumentUpdateHeader);
        approveButton = (GBButton) rootView.findViewById(R.id.stockAccountOpeningDocumentApproveButton);

        // Both containers get the validatable tag whichever one is made visible below.
        webDocumentContainer.setTag(R.id.has_validatable_components, true);
        nativeDocumentContainer.setTag(R.id.has_validatable_components, true);
        // True selects the per-document checkbox rows; false selects the read-only label list
        // filled by populateDocumentList.
        if (mobileOutput.isSequentialApplyAvailable()) {
            webDocumentContainer.setVisibility(View.GONE);
            nativeDocumentContainer.setVisibility(View.VISIBLE);
            approveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    // Nothing is sent unless isClickAllowed() and validateForm() both return true. Approved item
                    // values are collected in checkBoxViews order, which is document order.
                    if (isClickAllowed() && validateForm()) {
                        // Filled in checkbox order and sent even if empty, once validation passes.
                        final List<String> approvedDocumentsList = new ArrayList<String>();
                        for (CheckBoxSelectorView checkBoxSelectorView : checkBoxViews) {
                            if (checkBoxSelectorView.checkBox.isChecked()) {
                                final DocumentViewOutputData selectedDocument = (DocumentViewOutputData) checkBoxSelectorView.getDataObject();
                                approvedDocumentsList.add(selectedDocument.getItemValue());
                            }
                        }

                        // With a conformity warning the list goes to the step5 route.
                        // Otherwise it goes straight to step5/confirm. The same approved list is
                        // built either way.
                        if (mobileOutput.isConformityWarning()) {
                            final StockAccountOpeningConfirmMobileInput confirmInput = new StockAccountOpeningConfirmMobileInput();
                            confirmInput.setSelectedDocumentList(approvedDocumentsList);
                            new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep3Activity.this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5", confirmInput, customOutput);
                        }
                        else {
                            final StockAccountOpeningConfirmMobileInput confirmInput = new StockAccountOpeningConfirmMobileInput();
                            confirmInput.setSelectedDocumentList(approvedDocumentsList);
                            new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep3Activity.this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm", confirmInput, customOutput);
                        }
                    }
                }
            });

            // Rows are inserted right after the header, so they stay in document order whatever
            // else the container holds.
            checkBoxViews = new ArrayList<CheckBoxSelectorView>();
            // indexOfChild returns -1 when the header is not a direct child, which would start
            // insertion at index 0.
            int headerIndex = nativeDocumentContainer.indexOfChild(headerView);
            // Example: header at child 2 puts document 0 at index 3, document 1 at 4, and so on.
            int index = headerIndex + 1;
            for (int i = 0; i < mobileOutput.getDocuments().size(); i++) {
                final DocumentViewOutputData document = mobileOutput.getDocuments().get(i);
                final boolean isFirst = i == 0;

                // Both strings are resolved again on each pass; they are the same for every row.
                String documentApproveString = getResources().getString(R.string.fund_buy_sell_document_update_document_approve);
                final CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(StockAccountOpeningStep3Activity.this, getResources().getString(R.string.fund_buy_sell_document_update_err_form_submit));
                checkBoxSelectorView.setLabelText(document.getName());
                checkBoxSelectorView.setCheckBoxText(documentApproveString);
                // The id comes from the view's hash code; the label handler compares ids to find
                // the tapped row's position.
                checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());
                // The first row gets only disableInput(); its disabled flag stays false, so the
                // unlock loop never treats it as locked.
                if (isFirst) {
                    checkBoxSelectorView.disableInput();
                }
                else {
                    // Later boxes start disabled and flagged with disabled.
                    // The label-click handler clears that flag when it unlocks them.
                    checkBoxSelectorView.disableInput();
                    // Later rows are also disabled and made non-clickable, so only the label
                    // handler can open them.
                    checkBoxSelectorView.labelTextView.setEnabled(false);
                    checkBoxSelectorView.setEnabled(false);
                    checkBoxSelectorView.setClickable(false);
                    checkBoxSelectorView.disabled = true;
                }

                checkBoxSelectorView.hideIcon();
                checkBoxSelectorView.setDataObject(document);
                // Each tap unlocks at most one row: the one right after the tapped row, and only
                // if it is still flagged disabled.
                checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(CheckBoxSelectorView selectedView) {
                        // Opening a document unlocks the next one in the sequence
                        boolean isOthersDisabled = false;
                        // Example with three documents: tapping row 0 matches at j=0, so j=1 is
                        // unlocked and the loop breaks; tapping row 1 later finds j=2 already
                        // unlocked and breaks without changes; tapping row 2 ends the loop with
                        // nothing to unlock.
                        for (int j = 0; j < checkBoxViews.size(); j++) {
                            final CheckBoxSelectorView bottomCheckBoxSelectorView = checkBoxViews.get(j);
                            if (isOthersDisabled) {
                                if (bottomCheckBoxSelectorView.disabled) {
                                    bottomCheckBoxSelectorView.setEnabled(true);
                                    bottomCheckBoxSelectorView.setClickable(true);
                                    bottomCheckBoxSelectorView.labelTextView.setEnabled(true);
                                    bottomCheckBoxSelectorView.disabled = false;
                                    // The input is enabled and then disabled again, so an unlocked
                                    // row still needs its own label tap, which calls enableInput
                                    // below, before it can be ticked.
                                    bottomCheckBoxSelectorView.enableInput();
                                    bottomCheckBoxSelectorView.setEnabled(true);
                                    bottomCheckBoxSelectorView.disableInput();
                                    // The index j is valid here because checkBoxViews and
                                    // getDocuments() share order and size.
                                    DocumentViewOutputData data = mobileOutput.getDocuments().get(j);
                                    // Optional documents are left out of validation, so the form
                                    // can pass without them being ticked.
                                    if (data.isOptional()) bottomCheckBoxSelectorView.setIsValidatableComponent(false);
                                    else bottomCheckBoxSelectorView.setIsValidatableComponent(true);
                                }
                                // The loop stops at the first row after the tapped one, whether or
                                // not it was locked.
                                break;
                            }
                            if (bottomCheckBoxSelectorView.getId() == selectedView.getId()) {
                                isOthersDisabled = true;
                            }
                        }
                        // Input is enabled only here, after the label is tapped and the PDF
                        // request is made.
                        selectedView.enableInput();
                        selectedView.showIcon();
                        StockAccountOpeningStep3Activity.this.selectedDocument = (DocumentViewOutputData) selectedView.getDataObject();
                        final StockAccountOpeningPdfDownloadInput documentPdfDownloadInput = new StockAccountOpeningPdfDownloadInput();
                        documentPdfDownloadInput.setDocumentItem(StockAccountOpeningStep3Activity.this.selectedDocument.getItemValue());
                        // The document's item value identifies the PDF; the same request tag is
                        // used for every row.
                        PdfDocumentOpener.getInstance()
                                .requestPdf(StockAccountOpeningStep3Activity.this, documentPdfDownloadInput,
                                        "STOCK_OPENING_STEP3_PDF");
                    }
                });
                checkBoxSelectorView.setSingleLineSelectorText(false);
                // Only the first row is validatable from the start; each later row's
                // validatability is set when it is unlocked.
                if (i != 0) checkBoxSelectorView.setIsValidatableComponent(false);
                checkBoxViews.add(checkBoxSelectorView);
                nativeDocumentContainer.addView(checkBoxSelectorView, index);
                index++;
            }
        }
        else {
            // The web container shows the read-only list; approvals for this layout arrive through
            // onActivityResult with request code 1235.
            webDocumentContainer.setVisibility(View.VISIBLE);
            nativeDocumentContainer.setVisibility(View.GONE);
            populateDocumentList();
        }
        return rootView;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        return super.getContentConfig();
    }

    @Override
    public boolean isSubmitButtonHidden() {
        // The base submit button is not used; onLayoutReady also makes it invisible.
        return true;
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_OPENING;
    }

    /**
     * Rows show each document's name, with its item value as the item value, and are label-only.
     */
    private void populateDocumentList() {
        pendingDocumentsList.setSingleLine(false);
        pendingDocumentsList.setShowOnlyLabel(true);
        ArrayList<ComboItem> items = new ArrayList<ComboItem>();
        for (DocumentViewOutputData docItem : mobileOutput.getDocuments()) {
            items.add(new ComboItem(docItem.getName(), docItem.getItemValue()));
        }
        pendingDocumentsList.addItems(items);

    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        // submitButton belongs to the base class and may be null, hence the check.
        View foundView = submitButton;
        if (foundView != null) foundView.setVisibility(View.INVISIBLE);

        startConfirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep3Activity.this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1/step2/step3/step4", null, true);

            }
        });

        sendDocumentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                boolean isEmailNull = false;
                // Reads the same mobileOutput field through the static accessor.
                final String emailAddress = getMobileOutput(StockAccountOpeningStep3Activity.this).getEmail();
                // Null, empty or whitespace-only addresses count as missing; "  " trims to "" and
                // opens the no-email dialog.
                isEmailNull = emailAddress == null || emailAddress.trim().equals("");
                if (isEmailNull) {
                    showNoEmailDialog(StockAccountOpeningStep3Activity.this);
                }
                else {
                    final TransportFailureHandler failureHandler = new TransportFailureHandler();
                    final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(StockAccountOpeningStep3Activity.this));
                    // Launched with no input; the success output is cast to
                    // SendPdfServiceMobileOutput, so the launched service must return that type.
                    launcher.launch(null, failureHandler, new ServiceLauncher.SuccessCallback() {

                        @Override
                        public void onSuccess(BaseOutputBean output) {

                            final SendPdfServiceMobileOutput sendPdfServiceMobileOutput = (SendPdfServiceMobileOutput) output;
                            final String informationText = getResources().getString(R.string.information);
                            final String message = sendPdfServiceMobileOutput.message;
                            // A null server message falls back to the server_err string, so the
                            // dialog always has text.
                            StockAccountOpeningStep3Activity.this.showInfoDialog(informationText, message == null ? getResources().getString(R.string.server_err) : message);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                }
            }
        });

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1235) {
                final Bundle datas = data.getExtras();
                // The empty default keeps a missing ACTION_TYPE from matching; the comparison
                // ignores case.
                if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(datas.getString("ACTION_TYPE", ""))) {
                    final DocumentsWebConfirmOutput documentsWebConfirmOutput = datas.getParcelable("INCOMING_APPROVE_STATUS_DATA");
                    final List<String> approvedDocumentsList = new ArrayList<String>();
                    // A null status object leaves the list empty, but navigation to step5 still
                    // happens.
                    if (documentsWebConfirmOutput != null) {
                        final List<DocumentsWebConfirmOutput.ApproveStatus> approveStatusList = documentsWebConfirmOutput.getApproveStatusList();
                        for (DocumentsWebConfirmOutput.ApproveStatus approveStatus : approveStatusList) {
                            if (approveStatus.isStatus()) {
                                // Each status index points into getDocuments(); for example, index
                                // 2 with a true status adds the third document's item value.
                                DocumentViewOutputData doc = getMobileOutput(StockAccountOpeningStep3Activity.this).getDocuments().get(approveStatus.getIndex());
                                approvedDocumentsList.add(doc.getItemValue());
                            }
                        }

                    }
                    // Same routing as the approve button: the conformity warning chooses step5,
                    // otherwise step5/confirm.
                    if (mobileOutput.isConformityWarning()) {
                        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep3Activity.this));
                        final StockAccountOpeningConfirmMobileInput confirmInput = new StockAccountOpeningConfirmMobileInput();
                        confirmInput.setSelectedDocumentList(approvedDocumentsList);
                        navigator.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5", confirmInput, customOutput);
                    }
                    else {
                        final StockAccountOpeningConfirmMobileInput confirmInput = new StockAccountOpeningConfirmMobileInput();
                        confirmInput.setSelectedDocumentList(approvedDocumentsList);
                        new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep3Activity.this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm", confirmInput, customOutput);
                    }
                }
            }
            else if (requestCode == 95) {
                // The new-email output is read from SessionStore under a fixed key rather than
                // from the intent.
                final InstantNewEmailAddressMobileOutput emailAddressMobileOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                // Only the first address's displayValue is kept; a null or empty list leaves the
                // current email unchanged.
                if (emailAddressMobileOutput != null && emailAddressMobileOutput.mailList != null && emailAddressMobileOutput.mailList.size() > 0) mobileOutput.setEmail(emailAddressMobileOutput.mailList.get(0).displayValue);
            }
        }
    }

    /**
     * Offers to define an email address: OK opens the new email address route, and any other
     * result only dismisses the dialog.
     */
    static void showNoEmailDialog(final StockAccountOpeningStep3Activity activity) {
        final GTDialog dialog1 = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
        if (dialog1.getArguments() != null) {
            dialog1.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog1.buttonListener = new GTDialog.ButtonListener() {

            @Override
            public void onButtonClick(int resultCode) {
                if (resultCode == Activity.RESULT_OK) {
                    final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(activity));
                    navigator.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                }
                else {
                    dialog1.dismiss();
                }
            }
        };
        if (activity != null) {
            dialog1.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
        }
    }

    /**
     * Static accessor that returns the instance's mobileOutput field directly.
     */
    static StockAccountOpeningStep3MobileOutput getMobileOutput(
        StockAccountOpeningStep3Activity stockAccountStep3Activity) {
        return stockAccountStep3Activity.mobileOutput;
    }
}
