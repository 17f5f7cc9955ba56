/*
 * Builds the document confirmation screen from the DocumentConfirmMobileOutput given to
 * applySavedData, and its sequentialApply flag picks the sequential or the parallel layout. Both
 * layouts show the detail list and the information message, and both end with one button per entry
 * in actionList. In the parallel layout each document gets a checkbox that unlocks step by step as
 * labels are clicked through DocumentConfirmActivity$2. The sequential layout only lists the
 * waiting document names. An APPROVE button either validates the form and calls approveDocuments
 * or navigates to the digitalconfirm route, a SEND_EMAIL button calls the send-email service whose
 * result reaches showSendEmailResult, and onActivityResult calls approveDocuments for a returned
 * ACTION_TYPE_APPROVE.
 */
package com.solrotro.pfm.activity.documents;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.documents.DocumentsSendEmailMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DocumentsSendEmailBinding;

public class DocumentConfirmActivity extends BaseTransactionActivity {
    /**
     * Set only by applySavedData; createContentView and the layout builders read it directly, so
     * it must be set before the content view is built.
     */
    private DocumentConfirmMobileOutput confirmOutput;
    private PrefilledLabelListView detailsListView;
    private PrefilledSimpleView informationControl;
    private LinearLayout controlsLayout;
    private PrefilledSimpleView approveControl;
    private LinearLayout contractControlsLayout;
    private PrefilledSimpleView emailControl;
    private LinearLayout sequentialControlsLayout;
    private PrefilledLabelListView waitingDocsListView;
    private LinearLayout buttonsLayout;
    /**
     * Filled in documentList order only by showParallelLayout, and it stays null in the sequential
     * layout. DocumentConfirmActivity$2 reads it through getCheckBoxViews to find the checkbox
     * after the clicked one.
     */
    private List<CheckBoxSelectorView> checkBoxViews;
    /**
     * Set by DocumentConfirmActivity$2 on a label click; it holds the document whose PDF was last
     * requested.
     */
    DocumentListItem selectedDocument = null;

    /**
     * Static accessor so DocumentConfirmActivity$2, a separate class, can read the private
     * checkbox list.
     */
    static List getCheckBoxViews(DocumentConfirmActivity activity) {
        return activity.checkBoxViews;
    }

    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean extraBean) {
        this.confirmOutput = (DocumentConfirmMobileOutput) baseOutputBean;
    }

    public final EmptyStateModel getContentConfig() {
        DocumentConfirmMobileOutput documentConfirmMobileOutput = this.confirmOutput;
        // The empty state is on when there is no output, no document list, or an empty list; a
        // list with one item turns it off.
        return new EmptyStateModel(documentConfirmMobileOutput == null || documentConfirmMobileOutput.documentList == null || this.confirmOutput.documentList.size() <= 0, R.string.no_data_text, R.drawable.no_data_accounts, false);
    }

    public IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DOCUMENTS;
    }

    public final View createContentView() {
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_document_confirm, linearLayout);
        this.detailsListView = (PrefilledLabelListView) linearLayout.findViewById(R.id.details_label_list_view);
        this.informationControl = (PrefilledSimpleView) linearLayout.findViewById(R.id.information_prefilled_control);
        this.controlsLayout = (LinearLayout) linearLayout.findViewById(R.id.controls_layout);
        this.approveControl = (PrefilledSimpleView) linearLayout.findViewById(R.id.approve_prefilled_control);
        this.contractControlsLayout = (LinearLayout) linearLayout.findViewById(R.id.contract_controls_layout);
        this.emailControl = (PrefilledSimpleView) linearLayout.findViewById(R.id.email_prefilled_control);
        this.sequentialControlsLayout = (LinearLayout) linearLayout.findViewById(R.id.sequential_controls_layout);
        this.waitingDocsListView = (PrefilledLabelListView) linearLayout.findViewById(R.id.waiting_docs_label_list_view);
        this.buttonsLayout = (LinearLayout) linearLayout.findViewById(R.id.buttons_layout);
        // Both layouts that hold input controls are tagged as having validatable components; the
        // sequential layout is not tagged.
        this.controlsLayout.setTag(R.id.has_validatable_components, Boolean.TRUE);
        this.contractControlsLayout.setTag(R.id.has_validatable_components, Boolean.TRUE);
        if (this.confirmOutput.sequentialApply) {
            showSequentialLayout();
        } else {
            showParallelLayout();
        }
        return linearLayout;
    }

    private void showParallelLayout() {
        this.controlsLayout.setVisibility(View.VISIBLE);
        this.sequentialControlsLayout.setVisibility(View.GONE);
        fillDetails();
        fillInformationMessage();
        String str = this.confirmOutput.approveMessage;
        // A message that is null, empty or only whitespace hides its control; the information
        // message, the email message and the email address use the same test.
        if (str == null || str.trim().equals("")) {
            this.approveControl.setVisibility(View.GONE);
        } else {
            this.approveControl.setValueText(this.confirmOutput.approveMessage);
            this.approveControl.setVisibility(View.VISIBLE);
        }
        if (this.confirmOutput.documentList == null || this.confirmOutput.documentList.size() <= 0) {
            this.contractControlsLayout.setVisibility(View.GONE);
        } else {
            this.checkBoxViews = new ArrayList();
            for (int i = 0; i < this.confirmOutput.documentList.size(); i++) {
                DocumentListItem documentListItem = this.confirmOutput.documentList.get(i);
                boolean isFirst = i == 0;
                String string = getResources().getString(R.string.documents_approve_read_and_confirmed);
                CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(this, getResources().getString(R.string.err_information_form_confirm_submit));
                checkBoxSelectorView.setLabelText(documentListItem.docTypeName);
                checkBoxSelectorView.setCheckBoxText(string);
                // Each view's hashCode becomes its id, which is how DocumentConfirmActivity$2
                // finds the clicked view in checkBoxViews.
                checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());
                if (isFirst) {
                    // Even the first checkbox starts with input disabled; input is enabled only by
                    // the label click in DocumentConfirmActivity$2, which also requests that
                    // document's PDF.
                    checkBoxSelectorView.disableInput();
                } else {
                    // Later documents stay locked until the previous one is opened
                    checkBoxSelectorView.disableInput();
                    checkBoxSelectorView.checkBox.setEnabled(false);
                    checkBoxSelectorView.setEnabled(false);
                    checkBoxSelectorView.setClickable(false);
                    checkBoxSelectorView.disabled = true;
                }
                checkBoxSelectorView.hideIcon();
                checkBoxSelectorView.setDataObject(documentListItem);
                checkBoxSelectorView.setOnLabelClicked(new DocumentConfirmActivity$2(this));
                this.checkBoxViews.add(checkBoxSelectorView);
                this.contractControlsLayout.addView(checkBoxSelectorView);
            }
            this.contractControlsLayout.setVisibility(View.VISIBLE);
        }
        String str2 = this.confirmOutput.emailMessage;
        if (str2 == null || str2.trim().equals("")) {
            this.emailControl.setVisibility(View.GONE);
        } else {
            this.emailControl.setValueText(this.confirmOutput.emailMessage);
            this.emailControl.setVisibility(View.VISIBLE);
        }
        addActionButtons();
    }

    private void showSequentialLayout() {
        this.controlsLayout.setVisibility(View.GONE);
        this.sequentialControlsLayout.setVisibility(View.VISIBLE);
        // Clears any earlier buttons so addActionButtons does not append a second set; the
        // parallel path does not clear first.
        this.buttonsLayout.removeAllViews();
        fillDetails();
        fillInformationMessage();
        if (this.confirmOutput.documentList == null || this.confirmOutput.documentList.size() <= 0) {
            this.waitingDocsListView.setVisibility(View.GONE);
        } else {
            ArrayList arrayList = new ArrayList();
            for (DocumentListItem documentListItem : this.confirmOutput.documentList) {
                ComboItem comboItem = new ComboItem();
                comboItem.displayName = documentListItem.docTypeName;
                // The empty value, together with setShowOnlyLabel(true) below, makes each row show
                // only the document type name.
                comboItem.displayValue = "";
                arrayList.add(comboItem);
            }
            this.waitingDocsListView.container.removeAllViews();
            this.waitingDocsListView.setSingleLine(false);
            this.waitingDocsListView.setShowOnlyLabel(true);
            this.waitingDocsListView.addItems(arrayList);
            this.waitingDocsListView.setVisibility(View.VISIBLE);
        }
        addActionButtons();
    }

    private void fillDetails() {
        if (this.confirmOutput.details == null || this.confirmOutput.details.size() <= 0) {
            this.detailsListView.setVisibility(View.GONE);
            return;
        }
        this.detailsListView.setSingleLine(false);
        this.detailsListView.addItems((ArrayList) this.confirmOutput.details, false, null);
        this.detailsListView.setVisibility(View.VISIBLE);
    }

    private void fillInformationMessage() {
        String str = this.confirmOutput.informationMessage;
        if (str == null || str.trim().equals("")) {
            this.informationControl.setVisibility(View.GONE);
            return;
        }
        this.informationControl.setValueText(this.confirmOutput.informationMessage);
        this.informationControl.setVisibility(View.VISIBLE);
    }

    private void addActionButtons() {
        if (this.confirmOutput.actionList == null || this.confirmOutput.actionList.size() <= 0) {
            this.buttonsLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < this.confirmOutput.actionList.size(); i++) {
            final ComboOutputData comboOutputData = this.confirmOutput.actionList.get(i);
            // The first action uses the submit_button layout and every later one uses
            // secondary_submit_button, so the order of actionList decides which button looks
            // primary. For example, with APPROVE listed before SEND_EMAIL, the approve button gets
            // the primary style.
            GBButton gBButton = (GBButton) View.inflate(this, i == 0 ? R.layout.submit_button : R.layout.secondary_submit_button, null);
            gBButton.setText(comboOutputData.displayName);
            gBButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // A click does nothing unless isClickAllowed() returns true.
                    if (DocumentConfirmActivity.this.isClickAllowed()) {
                        // Actions are matched on displayValue, ignoring case; any value other than
                        // APPROVE or SEND_EMAIL gives a button that does nothing when clicked.
                        if ("APPROVE".equalsIgnoreCase(comboOutputData.displayValue)) {
                            // Parallel approval also needs validateForm() before reaching approveDocuments.
                            // Sequential approval opens the digitalconfirm route instead.
                            if (!DocumentConfirmActivity.this.confirmOutput.sequentialApply) {
                                if (DocumentConfirmActivity.this.validateForm()) {
                                    DocumentConfirmActivity.this.approveDocuments();
                                }
                            } else {
                                new AccountDetailNavigator(new WeakReference(DocumentConfirmActivity.this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
                            }
                        } else if ("SEND_EMAIL".equalsIgnoreCase(comboOutputData.displayValue)) {
                            DocumentsSendEmailMobileInput documentsSendEmailMobileInput = new DocumentsSendEmailMobileInput();
                            String str = DocumentConfirmActivity.this.confirmOutput.emailAddress;
                            // A blank address is not copied, so the input keeps its own default
                            // emailAddress.
                            if (!(str == null || str.trim().equals(""))) {
                                documentsSendEmailMobileInput.emailAddress = DocumentConfirmActivity.this.confirmOutput.emailAddress;
                            }
                            // The success callback is DocumentConfirmActivity$1, which forwards to
                            // showSendEmailResult; errors follow ServiceLauncher's default
                            // handling behaviour.
                            new ServiceLauncher(new WeakReference(DocumentConfirmActivity.this)).launch(documentsSendEmailMobileInput, new DocumentsSendEmailBinding(), new DocumentConfirmActivity$1(DocumentConfirmActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                }
            });
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // Each dp value becomes pixels as density times dp plus 0.5, truncated, which rounds
            // to the nearest pixel. At density 2.0, 16dp gives (int) 32.5 = 32 px side margins and
            // 5dp gives a 10 px top margin.
            layoutParams.setMargins((int) ((16.0f * getResources().getDisplayMetrics().density) + 0.5f), (int) ((5.0f * getResources().getDisplayMetrics().density) + 0.5f), (int) ((16.0f * getResources().getDisplayMetrics().density) + 0.5f), 0);
            // Same conversion: 14dp of top and bottom padding is 28 px at density 2.0 and 21 px at
            // density 1.5 (21.5 truncated).
            gBButton.setPadding(0, (int) ((14.0f * getResources().getDisplayMetrics().density) + 0.5f), 0, (int) ((14.0f * getResources().getDisplayMetrics().density) + 0.5f));
            this.buttonsLayout.addView(gBButton, layoutParams);
        }
        this.buttonsLayout.setVisibility(View.VISIBLE);
    }

    static void showSendEmailResult(DocumentConfirmActivity activity, BaseOutputBean baseOutputBean) {
        DocumentsSendEmailMobileOutput documentsSendEmailMobileOutput = (DocumentsSendEmailMobileOutput) baseOutputBean;
        String string = activity.getResources().getString(R.string.information_text);
        String str = documentsSendEmailMobileOutput.message;
        // A null message is replaced by the server_err text, so the dialog still has a body to
        // show.
        if (str == null) {
            str = activity.getResources().getString(R.string.server_err);
        }
        activity.showInfoDialog(string, str);
    }

    protected void approveDocuments() {
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK. Only request code 1235 is handled, and only when the extras carry
        // ACTION_TYPE equal to ACTION_TYPE_APPROVE, ignoring case; that is the value
        // DigitalConfirmShowDocumentActivity returns from its approve URL. A missing ACTION_TYPE
        // reads as "" and does nothing.
        if (i2 == -1) {
            if (i == 1235) {
                if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(intent.getExtras().getString("ACTION_TYPE", ""))) {
                    approveDocuments();
                }
            }
        }
    }

    public final boolean isSubmitButtonHidden() {
        // Returns true; the screen's actions are the buttons built from actionList in
        // addActionButtons.
        return true;
    }
}
