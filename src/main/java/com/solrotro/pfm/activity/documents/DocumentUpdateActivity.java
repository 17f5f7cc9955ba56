/*
 * Shows documents sent by the server for the user to review, then approve or have e-mailed.
 * applySavedData stores the entry output and initialization parameters, and createContentView
 * reads them to build one of two layouts. The standard layout has one checkbox row per document,
 * and the sequential layout has a plain list of waiting documents; both end with action buttons
 * from entry.actionList. A button click goes to onActionClicked: APPROVE leads to confirmDocuments
 * and then submitApproval, which picks a completion transaction, while SEND_EMAIL calls the e-mail
 * service. Clicking a row label opens that document's PDF and unlocks the next row.
 */
package com.solrotro.pfm.activity.documents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DigiBes.PlanType;
import com.solrotro.pfm.input.documents.DocumentUpdateOkMobileInput;
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput;
import com.solrotro.pfm.input.documents.DocumentsSendEmailMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.documents.DocumentListSelectedItemInfoOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateEntryMobileOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateEntryNewMobileOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateInitializationParams;
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


import app.core.AccountDetailNavigator;
import app.core.AdjustTracker;
import app.core.AnalyticsTracker;
import app.core.DigiBesPlanHolder;
import app.core.DocumentsSendEmailBinding;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NoEmailAddressDialog;
import app.core.PdfDocumentOpener;
import app.core.SessionStore;
import o.playTransition;
import o.setCanRemoveViews;

public class DocumentUpdateActivity extends BaseTransactionActivity {
  /**
   * One row per document, in document-list order, built only by bindStandardContent and stays null
   * in the sequential layout. The label-click listener walks it to find the row after the clicked
   * one.
   */
  List<CheckBoxSelectorView> checkBoxes;
  /**
   * Server output that drives the screen. Set in applySavedData; createContentView and the bind
   * methods dereference it without a null check, so it must be set before the content view is
   * built.
   */
  private DocumentUpdateEntryMobileOutput entry;

  private PrefilledSimpleView  headerPrefilled;

  private LinearLayout         controlsLayout;

  private PrefilledLabelListView detailsListView;

  private PrefilledSimpleView  informationPrefilled;

  private PrefilledSimpleView  approvePrefilled;

  private LinearLayout         contractControlsLayout;

  private PrefilledSimpleView  emailPrefilled;

  private LinearLayout         sequentialControlsLayout;

  private PrefilledLabelListView waitingDocsListView;

  private LinearLayout         buttonsLayout;

  /**
   * Set only when applySavedData's second argument has this type; submitApproval reads its
   * investmentDocumentData flag to choose the OK page.
   */
  private DocumentListSelectedItemInfoOutput selectedItemInfo = null;
  /**
   * Document of the row whose label was clicked last; assigned just before its PDF is requested.
   */
  DocumentListItem                selectedDocument   = null;

  /**
   * Chooses the header message, the completion transaction in submitApproval, caller-prefix
   * skipping and deeplink back behaviour. Null means the default update/ok flow.
   */
  private DocumentUpdateInitializationParams initParams;

  @Override
  public final void applySavedData(BaseOutputBean one, BaseOutputBean two) {
    if (one instanceof DocumentUpdateEntryMobileOutput) {
      entry = (DocumentUpdateEntryMobileOutput) one;
    }
    else if (one instanceof DocumentUpdateEntryNewMobileOutput) {
      DocumentUpdateEntryNewMobileOutput output = (DocumentUpdateEntryNewMobileOutput) one;
      entry = output.documentUpdateEntryMobileOutput;
      initParams = output.updateInitializationParams;
    }

    if (two instanceof DocumentUpdateInitializationParams) {
      // explicit initialization params override the ones from the entry output
      initParams = (DocumentUpdateInitializationParams) two;
    }
    else if (two instanceof DocumentListSelectedItemInfoOutput) {
      this.selectedItemInfo = (DocumentListSelectedItemInfoOutput) two;
    }
  }

  @Override
  public final boolean isSubmitButtonHidden() {
    return true;
  }

  @Override
  public final EmptyStateModel getContentConfig() {
    return new EmptyStateModel(entry == null || entry.documentList == null || entry.documentList.isEmpty(), R.string.no_data_text, R.drawable.no_data_accounts, false);
  }

  @Override
  protected final boolean shouldSkipCallerPrefix() {
    if (initParams != null) {
      if ("cs//appl/privatepension/ok".equals(initParams.transactionType)) {
        return true;
      }
    }
    return super.shouldSkipCallerPrefix();
  }

  @Override
  public IntValued getHowToType() {
    return HowToType.HOW_TO_TYPE_DOCUMENTS;
  }

  @Override
  public final View createContentView() {
    LinearLayout contentView = new LinearLayout(this);

    View.inflate(this, R.layout.activity_content_document_update, contentView);

    headerPrefilled = (PrefilledSimpleView) contentView.findViewById(R.id.header_message_prefilled_control);
    detailsListView = (PrefilledLabelListView) contentView.findViewById(R.id.details_label_list_view);
    informationPrefilled = (PrefilledSimpleView) contentView.findViewById(R.id.information_prefilled_control);
    controlsLayout = (LinearLayout) contentView.findViewById(R.id.controls_layout);

    approvePrefilled = (PrefilledSimpleView) contentView.findViewById(R.id.approve_prefilled_control);
    contractControlsLayout = (LinearLayout) contentView.findViewById(R.id.contract_controls_layout);
    emailPrefilled = (PrefilledSimpleView) contentView.findViewById(R.id.email_prefilled_control);

    sequentialControlsLayout = (LinearLayout) contentView.findViewById(R.id.sequential_controls_layout);
    waitingDocsListView = (PrefilledLabelListView) contentView.findViewById(R.id.waiting_docs_label_list_view);
    buttonsLayout = (LinearLayout) contentView.findViewById(R.id.buttons_layout);

    // mark both control layouts as holding validatable components
    controlsLayout.setTag(R.id.has_validatable_components, Boolean.TRUE);
    contractControlsLayout.setTag(R.id.has_validatable_components, Boolean.TRUE);

    // Each bind method makes its own container visible and hides the other, so exactly one of the
    // two control areas is shown.
    if (entry.sequentialApply) {
      bindSequentialContent();
    }
    else {
      bindStandardContent();
    }

    return contentView;
  }

  private void bindStandardContent() {
    controlsLayout.setVisibility(View.VISIBLE);
    sequentialControlsLayout.setVisibility(View.GONE);

    bindHeaderMessage();

    bindDetails();

    bindInformationMessage();

    // approve control
    if ((entry.approveMessage == null || entry.approveMessage.trim().equals("")) == false) {
      approvePrefilled.setValueText(entry.approveMessage);
      approvePrefilled.setVisibility(View.VISIBLE);
    }
    else {
      approvePrefilled.setVisibility(View.GONE);
    }

    if (entry.documentList != null && !entry.documentList.isEmpty()) {
      // A fresh list on each call, so the listener only walks rows created by this call.
      checkBoxes = new ArrayList<CheckBoxSelectorView>();
      for (int i = 0; i < entry.documentList.size(); i++) {
        DocumentListItem item = entry.documentList.get(i);
        boolean shouldCheckFirst = i == 0;
        String checkConfirmMessage = getResources().getString(R.string.documents_approve_read_and_confirmed);
        CheckBoxSelectorView checkBoxSelectorView = new CheckBoxSelectorView(this, getResources().getString(R.string.err_information_form_confirm_submit));
        checkBoxSelectorView.setLabelText(item.docTypeName);
        checkBoxSelectorView.setCheckBoxText(checkConfirmMessage);
        // The label listener locates the clicked row by comparing these IDs, so its position in
        // checkBoxes decides which row is unlocked next.
        checkBoxSelectorView.setId(checkBoxSelectorView.hashCode());

        // only the first document starts enabled, the others are locked
        if (shouldCheckFirst) {
          checkBoxSelectorView.disableInput();
        }
        else {
          // Later rows are locked on four levels, the inner checkbox, the view, its clickability
          // and the disabled flag, and the label listener checks that flag.
          checkBoxSelectorView.disableInput();
          checkBoxSelectorView.checkBox.setEnabled(false);
          checkBoxSelectorView.setEnabled(false);
          checkBoxSelectorView.setClickable(false);
          checkBoxSelectorView.disabled = true;
        }
        checkBoxSelectorView.hideIcon();
        checkBoxSelectorView.setDataObject(item);
        checkBoxSelectorView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

          @Override
          public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {

            // Example with three rows: clicking row 0 sets the flag at i=0, then at i=1 row 1 is
            // enabled if it was locked and the loop breaks, so row 2 stays locked. Only the row
            // right after the clicked one is touched.
            boolean uncheckTheRest = false;
            for (int i = 0; i < DocumentUpdateActivity.this.checkBoxes.size(); i++) {
              CheckBoxSelectorView eachCheckBox = checkBoxes.get(i);
              if (uncheckTheRest) {
                // update the document that follows the clicked one
                if (eachCheckBox.disabled) {
                  eachCheckBox.enable();
                  eachCheckBox.disableInput();
                }
                break;
              }
              if (eachCheckBox.getId() == checkBoxSelectorView.getId()) {
                uncheckTheRest = true;
              }
            }

            // The clicked row then gets input and its icon, and its document is opened, so each
            // document's PDF must be opened to unlock the one after it.
            checkBoxSelectorView.enableInput();
            checkBoxSelectorView.showIcon();
            selectedDocument = (DocumentListItem) checkBoxSelectorView.getDataObject();
            DocumentUpdateActivity.openDocumentPdf(DocumentUpdateActivity.this, selectedDocument);
          }
        });
        
        checkBoxes.add(checkBoxSelectorView);
        contractControlsLayout.addView(checkBoxSelectorView);
      }

      contractControlsLayout.setVisibility(View.VISIBLE);
    }
    else {
      contractControlsLayout.setVisibility(View.GONE);
    }

    // email control
    if ((entry.emailMessage == null || entry.emailMessage.trim().equals("")) == false) {
      emailPrefilled.setValueText(entry.emailMessage);
      emailPrefilled.setVisibility(View.VISIBLE);
    }
    else {
      emailPrefilled.setVisibility(View.GONE);
    }

    // Buttons are appended last, below the document rows and the e-mail message.
    bindActionButtons();
  }

  /**
   * Lists documents by name only, with no checkboxes, so nothing here is validated;
   * confirmDocuments sends this flow to the digital-confirm transaction instead.
   */
  private void bindSequentialContent() {
    controlsLayout.setVisibility(View.GONE);
    sequentialControlsLayout.setVisibility(View.VISIBLE);

    // Only this path clears buttonsLayout before bindActionButtons appends to it.
    buttonsLayout.removeAllViews();

    bindHeaderMessage();

    bindDetails();

    bindInformationMessage();

    if (entry.documentList != null && !entry.documentList.isEmpty()) {

      // Each document becomes a ComboItem whose display name is docTypeName and whose value is
      // empty.
      ArrayList<ComboItem> combo = new ArrayList<ComboItem>();
      for (DocumentListItem documentListItem : entry.documentList) {

        ComboItem item = new ComboItem();
        item.displayName = documentListItem.docTypeName;
        item.displayValue = "";

        combo.add(item);
      }

      // Clearing the container first keeps a repeated bind from adding the same rows twice.
      waitingDocsListView.container.removeAllViews();
      waitingDocsListView.setSingleLine(false);
      waitingDocsListView.setShowOnlyLabel(true);
      waitingDocsListView.addItems(combo);
      
      waitingDocsListView.setVisibility(View.VISIBLE);
    }
    else {
      waitingDocsListView.setVisibility(View.GONE);
    }

    bindActionButtons();
  }

  /**
   * The header text comes from initParams, not from entry, so it is hidden whenever initParams is
   * null or its message is blank.
   */
  private void bindHeaderMessage() {
    if (initParams != null && (initParams.headerMessage == null || initParams.headerMessage.trim().equals("")) == false) {
      headerPrefilled.setValueText(initParams.headerMessage);
      headerPrefilled.setVisibility(View.VISIBLE);
    }
    else {
      headerPrefilled.setVisibility(View.GONE);
    }
  }

  private void bindDetails() {
    // Details are shown only when the list is non-empty; multi-line mode is set before the items
    // are added.
    if (entry.details != null && !entry.details.isEmpty()) {
      detailsListView.setSingleLine(false);
      detailsListView.addItems((ArrayList) entry.details, false, null);
      detailsListView.setVisibility(View.VISIBLE);
    }
    else {
      detailsListView.setVisibility(View.GONE);
    }
  }

  private void bindInformationMessage() {
    // Same non-null, non-blank rule as the other messages.
    if ((entry.informationMessage == null || entry.informationMessage.trim().equals("")) == false) {
      informationPrefilled.setValueText(entry.informationMessage);
      informationPrefilled.setVisibility(View.VISIBLE);
    }
    else {
      informationPrefilled.setVisibility(View.GONE);
    }
  }

  /**
   * Adds one button per action, in list order. The first uses the primary submit layout and the
   * rest use the secondary one. displayName becomes the caption and displayValue is the command
   * handed to onActionClicked.
   */
  protected void bindActionButtons() {
    if (entry.actionList != null && !entry.actionList.isEmpty()) {
      for (int i = 0; i < entry.actionList.size(); i++) {
        // Declared final so each anonymous listener captures its own action.
        final ComboOutputData action = entry.actionList.get(i);

        GBButton submitButton = (GBButton) View.inflate(this, i == 0 ? R.layout.submit_button : R.layout.secondary_submit_button, null);
        submitButton.setText(action.displayName);
        submitButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            onActionClicked(action.displayValue);
          }
        });

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts dp to pixels with rounding; at density 2.0, 16dp gives 16*2+0.5=32.5, truncated
        // to 32 px, and 5dp gives 10 px.
        params.setMargins((int) (16 * getResources().getDisplayMetrics().density + 0.5f), (int) (5 * getResources().getDisplayMetrics().density + 0.5f), (int) (16 * getResources().getDisplayMetrics().density + 0.5f), 0);
        // At the same density, the 14dp vertical padding gives 28 px above and below the text.
        submitButton.setPadding(0, (int) (14 * getResources().getDisplayMetrics().density + 0.5f), 0, (int) (14 * getResources().getDisplayMetrics().density + 0.5f));

        buttonsLayout.addView(submitButton, params);
      }

      buttonsLayout.setVisibility(View.VISIBLE);
    }
    else {
      buttonsLayout.setVisibility(View.GONE);
    }
  }

  public final void onActionClicked(final String actionType) {
    // Nothing runs unless isClickAllowed() returns true.
    if (!isClickAllowed())
      return;

    // Commands are compared ignoring case; any command other than these two does nothing.
    if ("APPROVE".equalsIgnoreCase(actionType)) {
      confirmDocuments();
    } 
    else if ("SEND_EMAIL".equalsIgnoreCase(actionType)) {
      DocumentsSendEmailMobileInput input = new DocumentsSendEmailMobileInput();
      // Asks the service to report when the user has no e-mail address, so the dialog below can be
      // shown instead of a plain message.
      input.openConfirmPopupIfMailNotExist = true;

      new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new DocumentsSendEmailBinding(), new ServiceLauncher.SuccessCallback() {

        @Override
        public void onSuccess(BaseOutputBean baseOutput) {

          if ((baseOutput instanceof DocumentsSendEmailMobileOutput) == false) {
            return;
          }
          // no e-mail address on the user profile
          DocumentsSendEmailMobileOutput output = (DocumentsSendEmailMobileOutput) baseOutput;
          // The no-email dialog appears only when both hasError and the echoed flag are set;
          // otherwise the server message is shown, or the server_err text when the message is
          // null.
          if (output.hasError && output.openConfirmPopupIfMailNotExist) {
            WeakReference<BaseActivity> weakReferenceObject = new WeakReference<BaseActivity>(DocumentUpdateActivity.this);
            NoEmailAddressDialog.show(weakReferenceObject);
          }
          else {
            String message = output.message;
            DocumentUpdateActivity.this.showInfoDialog(getResources().getString(R.string.information_text), message == null ? getResources().getString(R.string.server_err) : message);
          }
        }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
  }

  protected void confirmDocuments() {
    // Standard flow: submit here, but only when validateForm() returns true. Sequential flow: nothing is
    // submitted here; the user is sent to the digital-confirm transaction instead.
    if (!entry.sequentialApply) {
      if (validateForm()) {
        submitApproval();
      }
    }
    else {
      new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launchServiceOrNavigate("cs//appl/profile/documents/digitalconfirm", null, true);
    }
  }

  /**
   * Checks in order: any initParams chooses among the pension OK service, vendorOk or a generic
   * completion; without initParams, an investment flag of "T" gets a custom OK page; anything else
   * completes update/ok with the default page.
   */
  protected void submitApproval() {
    final DocumentUpdateOkMobileInput input = new DocumentUpdateOkMobileInput();
    // Stores the caller page name in the session store before any completion path is launched.
    SessionStore.put("CALLER_PAGE_NAME", callerPageName);

    final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<BaseActivity>(DocumentUpdateActivity.this));
    final BaseTransactionActivity hostActivity = this;

    if (initParams != null) {
      if ("cs//appl/privatepension/ok".equals(initParams.transactionType)) {
        // The pension case first calls a service and builds the OK page only in the success
        // callback, using that service's output.
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new playTransition(), new ServiceLauncher.SuccessCallback() {

          @Override
          public void onSuccess(BaseOutputBean baseOutput) {
            AdjustTracker.trackEvent(baseOutput.trackingCode);
            // The advantageous page name is used only for DIGIBES_ADVANTAGEOUS; any other plan
            // type gets the small-saver name.
            AnalyticsTracker.trackScreen((Activity) hostActivity, getString(DigiBesPlanHolder.planType == PlanType.DIGIBES_ADVANTAGEOUS ? R.string.page_name_advantageous_digibes_ok : R.string.page_name_digibes_small_saver_ok));
            BaseGsonInput emptyInput = new BaseGsonInput();
            Context context = hostActivity;
            CustomOkPageOutput okPage = new CustomOkPageOutput();

            okPage.pageTitle = context.getResources().getString(R.string.activity_title_pensionapplication);
            okPage.useTrackingCodeFromOkPageServiceOutput = true;
            okPage.feedOmnitureLikeDefaultOkPage = true;
            AnalyticsTracker.lastTrackedScreen = "BES";

            List<CustomOkButton> customOkButtons = new ArrayList<CustomOkButton>();

            { // button who shows the contract
              // Contract button: opens a PDF through the DIGIBES_PDF_SERVICE url with an empty
              // input.
              CustomOkButton button = new CustomOkButton();
              button.title = context.getResources().getString(R.string.private_pension_show_contract);
              button.visible = true;
              button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeOpenPdf;

              CustomOkButton.ActivityAction get = new CustomOkButton.ActivityAction();
              get.input = new BaseGsonInput();
              get.navigation = new setCanRemoveViews();
              get.url = "DIGIBES_PDF_SERVICE";

              button.activityAction = get;

              customOkButtons.add(button);
            }

            // The sub-menu button is added only when SUB_MENU_ITEM is present in the session
            // store, so the page has one or two buttons.
            if (SessionStore.get("SUB_MENU_ITEM") != null) {
              // button who goes back to the calling sub menu
              CustomOkButton button = new CustomOkButton();
              button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;

              customOkButtons.add(button);
            } 
            okPage.customOkButtonList = customOkButtons;

            // Passes the service output along with the custom page so the completion step can use
            // it.
            launcher.completeTransaction(baseOutput, "cs//appl/privatepension/ok", emptyInput, null, false, okPage);
          }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return;
      }
      else if (initParams != null && "cs//appl/profile/documents/vendorOk".equals(initParams.transactionType)) {
        // vendorOk passes the approval input; the generic case below passes a new empty
        // BaseGsonInput instead.
        launcher.completeTransaction(null, initParams.transactionType, input, null, false, null);
        return;
      }
      launcher.completeTransaction(null, initParams.transactionType, new BaseGsonInput(), null, false, null);
      return;
    }

    // The match is exact and case-sensitive, so "t" or null falls through to the default OK page.
    if (selectedItemInfo != null && selectedItemInfo.investmentDocumentData != null && selectedItemInfo.investmentDocumentData.equals("T")) {
      CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();
      customOkPageOutput.message = getResources().getString(R.string.APPROVE_OK_MESSAGE_EXTRES);
      customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
      List<CustomOkButton> buttonList = new ArrayList<CustomOkButton>();
      CustomOkButton button = new CustomOkButton();
      button.title = getApplicationContext().getResources().getString(R.string.button_title_extre_ok);
      button.visible = true;
      button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;

      CustomOkButton.ActivityAction go = new CustomOkButton.ActivityAction();
      go.input = null;
      go.url = "cs//invst/invstextre/accesspreflist";

      button.activityAction = go;

      // Stored when the OK page is built, before any of its buttons is clicked.
      SessionStore.put("INVESTMENT_ACTIVITY_NAME", "DOCUMENT");
      buttonList.add(button);

      // Second button: returns to the documents list through its own click listener.
      CustomOkButton button2 = new CustomOkButton();
      button2.visible = true;
      button2.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
      button2.title = getApplicationContext().getResources().getString(R.string.activity_title_documents);
      button2.clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AppConnectInternal.collectButtonClickEvent(view);
          // The same isClickAllowed() guard as the action buttons is checked again before opening the
          // documents list.
          if (isClickAllowed()) {
            new AccountDetailNavigator(new WeakReference<BaseActivity>(DocumentUpdateActivity.this)).launchServiceOrNavigate("cs//appl/profile/documents/list", null, true);
          }
        }
      };

      buttonList.add(button2);

      customOkPageOutput.customOkButtonList = buttonList;

      customOkPageOutput.pageTitle = getResources().getString(R.string.page_name_document_approve);

      // Both investment and default cases complete the same update/ok transaction with the
      // approval input; only the OK page differs.
      launcher.completeTransaction(null, "cs//appl/profile/documents/update/ok", input, null, false, customOkPageOutput);
    }
    else {
      launcher.completeTransaction(null, "cs//appl/profile/documents/update/ok", input, null, false, null);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result code, or any request code other than 1235, is left to the base class.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
      case 1235:
        // A missing ACTION_TYPE extra falls back to "", which never matches. This path calls
        // submitApproval directly, without the validateForm() check or the sequentialApply branch in
        // confirmDocuments.
        if ("ACTION_TYPE_APPROVE".equalsIgnoreCase(data.getExtras().getString("ACTION_TYPE", ""))) {
          submitApproval();
        }
        break;
      }
    }
  }

  public final LinearLayout getButtonsLayout() {
    return this.buttonsLayout;
  }

  /**
   * Returns the stored entry, which is null until applySavedData has received an entry output.
   */
  public final DocumentUpdateEntryMobileOutput getEntry() {
    return this.entry;
  }

  @Override
  public void onBackPressed() {
    // When the screen was opened from a deeplink, back goes to the dashboard instead of the
    // previous screen.
    if (initParams != null && initParams.fromDeeplink) {
      navigateToDashboard();
    }
    else {
      super.onBackPressed();
    }
  }

  /**
   * Sends the document's itemValue as documentItemValue and requests its PDF under the
   * "DOCUMENTS_PDF" key.
   */
  static void openDocumentPdf(DocumentUpdateActivity documentUpdateActivity, final DocumentListItem selectedDocument) {
    DocumentsGetPdfMobileInput input = new DocumentsGetPdfMobileInput();
    input.documentItemValue = selectedDocument.itemValue;
    PdfDocumentOpener.getInstance().requestPdf(documentUpdateActivity, input, "DOCUMENTS_PDF");
  }

}
