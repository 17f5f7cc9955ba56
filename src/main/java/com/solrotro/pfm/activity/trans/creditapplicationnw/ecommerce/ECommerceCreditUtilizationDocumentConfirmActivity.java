/*
 * Builds and drives a document confirmation screen from a page output that applySavedData must
 * store before createContentView runs, since the view setup reads confirmOutput and pageOutput
 * directly. The sequentialApply flag picks one of two layouts: a read-only list of documents, or a
 * chain of checkboxes where the documents are opened as PDFs one after another. The confirm button
 * either validates the form and calls CreditApplicationNwHelper.loadDocumentConfirm, or opens the
 * digital confirm route. Results that come back through onActivityResult either run a post service
 * and show its outcome in dialogs, or reload the confirmation step when the returned action is an
 * approval.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.PdfDocumentOpener;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.CreditUtilizationDocumentPostNwMobileBinding;
import app.core.SessionManager;
import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditUtilizationDocumentConfirmNwMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentPostNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;

public class ECommerceCreditUtilizationDocumentConfirmActivity extends BaseTransactionActivity {

    /**
     * Set only in applySavedData from pageOutput.confirmNwOutput; every layout and click path
     * reads its flags and lists.
     */
    private CreditUtilizationDocumentConfirmNwMobileOutput confirmOutput;
    private CreditUtilizationDocumentConfirmNwMobilePageOutput pageOutput;
    /**
     * Rebuilt on each document label click and handed to PdfDocumentOpener, so it holds the
     * request for the most recently opened document.
     */
    KmhUtilizationPdfDataMobileInput kmhPdfInput;

    LinearLayout rootLayout;
    private PrefilledLabelListView prefilledLabelList;
    private PrefilledSimpleView statusView;
    private LinearLayout contentLayout;
    private LinearLayout sequentialControlsLayout;
    private PrefilledLabelListView creditInfoDocsList;
    private PrefilledLabelListView waitingDocsList;
    /**
     * Kept in the same order as confirmOutput.waitingApprovalList; the label listener walks this
     * order to find the document after the one clicked.
     */
    private List<CheckBoxSelectorView> checkBoxViews;
    private Button confirmButton;
    private Button exitButton;

    @Override
    public final View createContentView() {
        // Because a non-null root is given, the layout is attached to the new rootLayout and the
        // root itself is returned, so contentView and rootLayout are the same view.
        View contentView = View.inflate(this,
                R.layout.activity_content_ecommerce_credit_utilization_document_confirm,
                rootLayout = new LinearLayout(this));

        prefilledLabelList = rootLayout.findViewById(R.id.credit_utilization_document_confirm_prefilled_label_list_view);
        statusView = rootLayout.findViewById(R.id.credit_utilization_document_confirm_prefilled_info_prefilled_simple_control);
        contentLayout = rootLayout.findViewById(R.id.contentLayout);
        sequentialControlsLayout = rootLayout.findViewById(R.id.sequential_controls_layout);
        creditInfoDocsList = rootLayout.findViewById(R.id.approved_docs_label_list_view);
        waitingDocsList = rootLayout.findViewById(R.id.waiting_docs_label_list_view);
        confirmButton = rootLayout.findViewById(R.id.credit_utilization_document_confirm_confirm_button);
        exitButton = rootLayout.findViewById(R.id.exit_button);

        // Dereferences confirmOutput without a check, so applySavedData must have run first.
        if (confirmOutput.sequentialApply)
            setupSequentialLayout();
        else
            showBlockedState();

        return contentView;
    }

    private void showBlockedState() {
        sequentialControlsLayout.setVisibility(View.GONE);
        setPrefilledList();

        // Joins two string resources with a newline so both lines show in the one status view.
        statusView.setValueText(getResources().getString(R.string.credit_utilization_document_confirm_prefilled_blocked_status_message)
                + "\n" + getResources().getString(R.string.credit_utilization_document_confirm_prefilled_info));
        // Checkboxes are built only for a non-empty waiting list; with none, no checkboxes are
        // added below the status view.
        if (confirmOutput != null && confirmOutput.waitingApprovalList != null && confirmOutput.waitingApprovalList.size() > 0) {
            addWaitingCheckBoxes();
        }
        setupButtons();
    }

    private void setupSequentialLayout() {
        sequentialControlsLayout.setVisibility(View.VISIBLE);
        setPrefilledList();
        // The status text depends on statusCreditInfoFormApproval, which is a different flag from
        // creditInfoFormApproved tested below.
        String message = confirmOutput.statusCreditInfoFormApproval ?
                getResources().getString(R.string.credit_utilization_document_confirm_prefilled_kbf_status_message) :
                getResources().getString(R.string.credit_utilization_document_confirm_prefilled_blocked_status_message);
        statusView.setValueText(message);

        // When creditInfoFormApproved is false, creditInfoDocsList is left with whatever
        // visibility the layout gives it.
        if (confirmOutput.creditInfoFormApproved) {
            if (confirmOutput != null && !confirmOutput.creditInfoFormDocumentName.isEmpty()) {
                ArrayList<ComboItem> items = new ArrayList<>();
                ComboItem docItem = new ComboItem();
                docItem.displayName = confirmOutput.creditInfoFormDocumentName;
                docItem.displayValue = "";
                items.add(docItem);

                // Clearing the container first keeps a repeated call from showing the document
                // name twice.
                creditInfoDocsList.container.removeAllViews();
                // The list holds a single label-only item whose display value is an empty string.
                creditInfoDocsList.setSingleLine(false);
                creditInfoDocsList.setShowOnlyLabel(true);
                creditInfoDocsList.addItems(items);
                creditInfoDocsList.setVisibility(View.VISIBLE);
            } else {
                creditInfoDocsList.setVisibility(View.GONE);
            }
        }

        setWaitingDocsList();
        setupButtons();
    }

    private void setupButtons() {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Both click paths do nothing unless isClickAllowed() returns true.
                if (isClickAllowed()){
                    // Without sequential apply, the completion step runs only when validateForm() passes.
                    // With sequential apply, the digital confirm documents route is opened
                    // instead.
                    if (!confirmOutput.sequentialApply) {
                        if (validateForm()){
                            CreditApplicationNwHelper.loadDocumentConfirm(ECommerceCreditUtilizationDocumentConfirmActivity.this,confirmOutput,pageOutput);
                        }
                    } else {
                        // Goes through AccountDetailNavigator with a weak reference to this
                        // activity instead of calling the helper used in the non-sequential
                        // branch.
                        AccountDetailNavigator documentLauncher = new AccountDetailNavigator(new WeakReference<>(ECommerceCreditUtilizationDocumentConfirmActivity.this));
                        documentLauncher.launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
                    }
                }
            }
        });

        // Keeps the left, top and right margins from the layout and sets only the bottom margin to
        // zero.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
        confirmButton.setLayoutParams(layoutParams);
        confirmButton.requestLayout();

        // The exit button is set up only when the screen was not opened from the menu; this
        // matches isBackNavigationBlocked, so in that case it is the on-screen way to close the
        // transaction. When fromMenu is true its visibility is left as the layout defines it.
        if (!pageOutput.fromMenu) {
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (isClickAllowed()) {
                        closeTransaction();
                    }
                }
            });
        }

    }

    private void setPrefilledList() {
        // Hides the whole prefilled list when fromMenuPrefilledList is null or empty; otherwise
        // each entry becomes a ComboItem with its display name and value.
        if (confirmOutput.fromMenuPrefilledList != null && confirmOutput.fromMenuPrefilledList.size() > 0) {
            prefilledLabelList.setVisibility(View.VISIBLE);
            ArrayList<ComboItem> comboItems = new ArrayList<>();
            for (OutputMobileData item : confirmOutput.fromMenuPrefilledList) {
                comboItems.add(new ComboItem(item.displayName, item.displayValue));
            }
            // Old rows are removed before adding, so calling this again replaces the rows rather
            // than appending to them.
            prefilledLabelList.container.removeAllViews();
            prefilledLabelList.addItems(comboItems);
        } else {
            prefilledLabelList.setVisibility(View.GONE);
        }
    }

    private void addWaitingCheckBoxes() {
        checkBoxViews = new ArrayList<>();
        // Places the checkboxes straight below statusView in contentLayout. For example, with
        // statusView at index 2, three documents go to indexes 3, 4 and 5, in list order. If
        // statusView were not a direct child, indexOfChild would give -1 and they would start at
        // index 0.
        int insertIndex = contentLayout.indexOfChild(statusView) + 1;
        for (int i = 0; i < confirmOutput.waitingApprovalList.size(); i++) {
            CreditUtilizationDocumentOperationNwMobileOutput item = confirmOutput.waitingApprovalList.get(i);
            boolean firstItem = (i == 0);
            String contractLabel = getResources().getString(R.string.credit_utilization_document_confirm_contract_label);

            // The second constructor argument is the err_information_form_confirm_submit string
            // resource.
            final CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(this, getResources().getString(R.string.err_information_form_confirm_submit));
            checkBoxSelectorView.setLabelText(item.docNameFormatted);
            checkBoxSelectorView.setCheckBoxText(contractLabel);
            // The hash code serves as the view id; the label listener compares ids to find where
            // the clicked view sits in checkBoxViews.
            checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());

            // Only the first document can be opened at first; the rest stay locked
            if (firstItem) {
                // The first box keeps its label clickable, but its check box cannot be ticked
                // until its document has been opened.
                checkBoxSelectorView.disableInput();
            } else {
                checkBoxSelectorView.disableInput();
                checkBoxSelectorView.checkBox.setEnabled(false);
                checkBoxSelectorView.setEnabled(false);
                checkBoxSelectorView.setClickable(false);
                // The disabled flag is what the label listener checks later to decide whether the
                // next box still has to be unlocked.
                checkBoxSelectorView.disabled = true;
            }

            checkBoxSelectorView.hideIcon();
            // Stores the source item on the view so the click handler can build the PDF request
            // from it.
            checkBoxSelectorView.setDataObject(item);

            checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public final void onLabelClick(CheckBoxSelectorView selectedCheckBox) {
                    // Unlock the document that follows the selected one
                    boolean selectedItemFound = false;
                    // Unlocks at most one box, the one right after the selection. With documents
                    // A, B and C, clicking A unlocks B, clicking B unlocks C, and clicking C
                    // unlocks nothing because no box follows it.
                    for (int i = 0; i < checkBoxViews.size(); i++) {
                        CheckBoxSelectorView checkBoxSelector = checkBoxViews.get(i);
                        if (!selectedItemFound) {
                            if (checkBoxSelector.getId() == selectedCheckBox.getId()) {
                                selectedItemFound = true;
                            }
                        } else {
                            if (checkBoxSelector.disabled) {
                                // The box becomes openable, and disableInput keeps its tick
                                // unavailable until its own label is clicked.
                                checkBoxSelector.enable();
                                checkBoxSelector.disableInput();
                            }
                            // Stops after the box that follows the selection, whether or not it
                            // was still locked.
                            break;
                        }
                    }
                    // Ticking is allowed only after the document's label has been clicked to open
                    // it.
                    selectedCheckBox.enableInput();
                    selectedCheckBox.showIcon();
                    // Views without this data type still get the input and icon changes above but
                    // request no PDF.
                    if (selectedCheckBox.getDataObject() instanceof CreditUtilizationDocumentOperationNwMobileOutput) {
                        CreditUtilizationDocumentOperationNwMobileOutput selectedItem = (CreditUtilizationDocumentOperationNwMobileOutput) selectedCheckBox.getDataObject();
                        kmhPdfInput = new KmhUtilizationPdfDataMobileInput();
                        kmhPdfInput.documentInfo = selectedItem.itemValue;
                        kmhPdfInput.groupedKeyValue = selectedItem.groupedKeyValue;
                        kmhPdfInput.docName = selectedItem.docNameFormatted;

                        // The PDF is requested with the "KMH_UTILIZATION_PDF" tag, built from the
                        // selected item's value, grouped key value and formatted name.
                        PdfDocumentOpener.getInstance().requestPdf(ECommerceCreditUtilizationDocumentConfirmActivity.this, kmhPdfInput, "KMH_UTILIZATION_PDF");
                    }
                }
            });

            checkBoxViews.add(checkBoxSelectorView);
            contentLayout.addView(checkBoxSelectorView, insertIndex);
            insertIndex++;
        }
    }

    /**
     * Uses the unformatted docName, whereas the checkboxes show docNameFormatted. The list is
     * cleared before refilling, so repeated calls do not duplicate rows.
     */
    private void setWaitingDocsList() {
        if (confirmOutput != null && confirmOutput.waitingApprovalList != null && confirmOutput.waitingApprovalList.size() > 0) {
            ArrayList<ComboItem> waitingDocItems = new ArrayList<>();
            for (CreditUtilizationDocumentOperationNwMobileOutput item : confirmOutput.waitingApprovalList) {
                ComboItem docItem = new ComboItem();
                docItem.displayName = item.docName;
                docItem.displayValue = "";
                waitingDocItems.add(docItem);
            }

            waitingDocsList.container.removeAllViews();
            waitingDocsList.setSingleLine(false);
            waitingDocsList.setShowOnlyLabel(true);
            waitingDocsList.addItems(waitingDocItems);
            waitingDocsList.setVisibility(View.VISIBLE);
        } else {
            waitingDocsList.setVisibility(View.GONE);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_COMMERCE_UTILIZATION;
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean baseMobilePageOutput) {
        // The first argument is not used; all the state comes from the page output cast to its
        // concrete type.
        pageOutput = (CreditUtilizationDocumentConfirmNwMobilePageOutput) baseMobilePageOutput;
        confirmOutput = pageOutput.confirmNwOutput;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 95) {
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
                // The binding is launched with a null input; the success and error callbacks below
                // decide what the user sees.
                serviceLauncher.launch(null, new CreditUtilizationDocumentPostNwMobileBinding(), new ServiceLauncher.SuccessCallback() {

                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        CreditUtilizationDocumentPostNwMobileOutput output = (CreditUtilizationDocumentPostNwMobileOutput) bean;
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.information_text), output.message,
                                GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.ok), "");

                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public final void onButtonClick(int buttonType) {
                                // Only the button type -1 dismisses this dialog.
                                if (buttonType == -1) {
                                    dialog.dismiss();
                                }
                            }
                        };

                        if (ECommerceCreditUtilizationDocumentConfirmActivity.this != null)
                            dialog.show(ECommerceCreditUtilizationDocumentConfirmActivity.this.getSupportFragmentManager(), "CREDIT_UTILIZATION_DOCUMENT_CONFIRM_TRANS_COMPLETED_DIALOG");
                    }

                }, new ServiceLauncher.ErrorCallback() {

                    @Override
                    public final void onError(final ErrorOutput error) {
                        // The only case handled here is error ID "020002"; for it, non-corporate
                        // users get an OK/Cancel prompt, and corporate users get a plain error
                        // dialog.
                        if (error != null && "020002".equals(error.getErrorID())) {
                            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                final GTDialog emailDialog = GTDialog.newInstanceWithButtons(
                                        ECommerceCreditUtilizationDocumentConfirmActivity.this.getResources().getString(R.string.warning)
                                        ,ECommerceCreditUtilizationDocumentConfirmActivity.this.getResources().getString(R.string.err_no_email_define_email_card_eextre)
                                        ,GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL
                                        ,GTDialog.GTDialogType.DEFAULT
                                        ,ECommerceCreditUtilizationDocumentConfirmActivity.this.getResources().getString(R.string.ok)
                                        ,ECommerceCreditUtilizationDocumentConfirmActivity.this.getResources().getString(R.string.cancel));
                                // The warning-image flag is set only when the dialog already has
                                // arguments to carry it.
                                if (emailDialog.getArguments() != null) {
                                    emailDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                }
                                emailDialog.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(int buttonType) {
                                        // Button type -1 opens the new email address route and
                                        // returns without dismissing; any other button type only
                                        // dismisses the dialog.
                                        if (buttonType == -1) {
                                            AccountDetailNavigator emailLauncher = new AccountDetailNavigator(new WeakReference<>(ECommerceCreditUtilizationDocumentConfirmActivity.this));
                                            emailLauncher.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                            return;
                                        }
                                        emailDialog.dismiss();
                                    }
                                };
                                if (ECommerceCreditUtilizationDocumentConfirmActivity.this != null) {
                                    emailDialog.show(ECommerceCreditUtilizationDocumentConfirmActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                                }
                            } else {
                                String message = ECommerceCreditUtilizationDocumentConfirmActivity.this.getResources().getString(R.string.err_no_email_address);
                                // Wraps the err_no_email_address text in a new ErrorOutput so the
                                // shared showErrorDialog path can show it and dismiss on close.
                                ErrorOutput emailError = new ErrorOutput();
                                emailError.setExceptionInfo(message);
                                showErrorDialog(emailError, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                            }
                        }
                    }

                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else if (requestCode == 1235) {
                // A missing "ACTION_TYPE" extra reads as an empty string, which does not match the
                // approve value.
                String operationType = data.getExtras().getString("ACTION_TYPE", "");
                // The comparison ignores case, so "action_type_approve" also reloads the
                // confirmation step.
                if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(operationType)) {
                    CreditApplicationNwHelper.loadDocumentConfirm(this, confirmOutput, pageOutput);
                }
            }
        }
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        // Back navigation is blocked exactly when the screen was not opened from the menu.
        return !pageOutput.fromMenu;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final void onBundleReady(Bundle outState) {
        // Set before the super call so the value is already in place when the base implementation
        // runs; a close button is requested only for menu entry.
        addCloseButton = pageOutput.fromMenu;
        super.onBundleReady(outState);
    }
}
