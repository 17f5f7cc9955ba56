/*
 * Screen showing one document detail output. applySavedData stores the output, and
 * createContentView builds the page from it in order: detail labels, an optional message, one
 * clickable row per document that opens its PDF, and one button per action. The only action
 * handled is SEND_EMAIL. It launches a service call whose success callback either opens the
 * no-email dialog or shows the returned message. The screen's own submit button stays hidden.
 */
package com.solrotro.pfm.activity.documents;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput;
import com.solrotro.pfm.input.documents.DocumentsSendEmailMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.documents.DocumentDetailMobileOutput;
import com.solrotro.pfm.output.documents.DocumentListItem;
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

import app.core.DocumentsSendEmailBinding;

public class DocumentDetailActivity extends BaseTransactionActivity {

    private PrefilledLabelListView detailsListView;
    private PrefilledSimpleView messageView;
    private LinearLayout controlsLayout;
    private LinearLayout buttonsLayout;
    private DocumentDetailMobileOutput detailOutput;
    /**
     * Package-private so the row click listener can assign it. It holds the input of the most
     * recent PDF request and is null until a row is clicked.
     */
    DocumentsGetPdfMobileInput pdfInput;

    /**
     * Accessor used by the row click listener to read back the input it just stored.
     */
    static DocumentsGetPdfMobileInput pdfInputOf(DocumentDetailActivity activity) {
        return activity.pdfInput;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean previousOutput) {
        // The cast throws if the saved output is another type. previousOutput is ignored.
        detailOutput = (DocumentDetailMobileOutput) outputBean;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state depends only on the document list. A detail output with details or
        // actions but no documents still counts as empty.
        return new EmptyStateModel(detailOutput == null || detailOutput.documentList == null || detailOutput.documentList.isEmpty(),
                R.string.no_data_text,
                R.drawable.no_data_accounts,
                false);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DOCUMENTS;
    }

    @Override
    public final View createContentView() {
        LinearLayout layout = new LinearLayout(this);
        // Inflating with layout as root attaches the content to it, which is why the findViewById
        // calls below search layout.
        View.inflate(this, R.layout.activity_content_document_detail, layout);

        detailsListView = (PrefilledLabelListView) layout.findViewById(R.id.details_label_list_view);
        messageView = (PrefilledSimpleView) layout.findViewById(R.id.prefilled_control);
        controlsLayout = (LinearLayout) layout.findViewById(R.id.controls_layout);
        buttonsLayout = (LinearLayout) layout.findViewById(R.id.buttons_layout);

        // populate detail
        populateDetails();

        // populate message
        boolean isMessageEmpty = (detailOutput.message == null || detailOutput.message.trim().equals(""));
        if (!isMessageEmpty) {
            messageView.setValueText(detailOutput.message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // add document items
        addDocumentViews();

        // add action buttons
        addActionButtons();

        return layout;
    }

    private void populateDetails() {
        if (detailOutput.details == null || detailOutput.details.isEmpty()){
            detailsListView.setVisibility(View.GONE);
            return;
        }
        // The raw cast requires details to actually be an ArrayList; any other List type throws a
        // ClassCastException here.
        detailsListView.addItems((ArrayList) detailOutput.details, false, null);
        detailsListView.setVisibility(View.VISIBLE);
    }

    private void addDocumentViews() {

        // An empty list adds no rows; a null list throws.
        for (int i = 0; i < detailOutput.documentList.size(); i++) {

            final DocumentListItem item = detailOutput.documentList.get(i);

            PageOpenerView view = new PageOpenerView(this);
            view.setValueText(item.docTypeName);

            String labelText = getResources().getString(R.string.documents_detail_approval_date);
            view.setLeftRightLabels(labelText, item.approvalInstId);
            view.setValueTextColor(ContextCompat.getColor(this, R.color.submit_button_blue));
            // Each row gets its own listener holding that row's item, so a click requests the PDF
            // for exactly that document.
            view.setOnPageOpenerClicked(new DocumentDetailActivity$4(this, item));
            controlsLayout.addView(view);
        }
    }

    private void addActionButtons(){

        // Null or empty actions hide the whole button area, so no empty container is left on
        // screen.
        if (detailOutput.actionList == null || detailOutput.actionList.isEmpty()) {
            buttonsLayout.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < detailOutput.actionList.size(); i++) {

            final ComboOutputData actionItem = detailOutput.actionList.get(i);

            // Only the first action gets the primary button style and the rest get the secondary
            // one. For example, three actions give one primary button and two secondary buttons.
            int layoutResId = (i == 0) ? R.layout.submit_button : R.layout.secondary_submit_button;
            GBButton button = (GBButton) View.inflate(this, layoutResId, null);
            button.setText(actionItem.displayName);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    onActionSelected(DocumentDetailActivity.this, actionItem.displayValue);
                }
            });
            // margins and padding in dp, converted to pixels
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adding 0.5f before the int cast rounds to the nearest pixel. At density 1.5, 5dp
            // gives 5*1.5+0.5 = 8px. At density 1.33, 16dp gives 21.28+0.5 = 21.78, which
            // truncates to 21px.
            params.setMargins((int) (16 * getResources().getDisplayMetrics().density + 0.5f),
                    (int) (5 * getResources().getDisplayMetrics().density + 0.5f), (int) (16 * getResources().getDisplayMetrics().density + 0.5f), 0);
            button.setPadding(0, (int) (14 * getResources().getDisplayMetrics().density + 0.5f), 0, (int) (14 * getResources().getDisplayMetrics().density + 0.5f));
            buttonsLayout.addView(button, params);
        }

        // Made visible only after at least one button was added, matching the early return above
        // for an empty list.
        buttonsLayout.setVisibility(View.VISIBLE);
    }

    static void onActionSelected(DocumentDetailActivity activity, String actionValue) {
        // Only SEND_EMAIL, matched case-insensitively, triggers a request, and only when
        // isClickAllowed() is true; any other action value does nothing.
        if (activity.isClickAllowed() && "SEND_EMAIL".equalsIgnoreCase(actionValue)) {

            DocumentsSendEmailMobileInput input = new DocumentsSendEmailMobileInput();
            // The success callback opens the no-email-address dialog only when the returned output
            // has both hasError and its own openConfirmPopupIfMailNotExist set.
            input.openConfirmPopupIfMailNotExist = true;
            // The launcher holds the activity only through a WeakReference, while the success
            // callback holds it strongly.
            new ServiceLauncher(new WeakReference<>(activity))
                    .launch(input, new DocumentsSendEmailBinding()
                            , new DocumentDetailActivity$3(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    static void showSendEmailResult(DocumentDetailActivity activity, BaseOutputBean outputBean) {
        // The cast relies on the caller having checked the output type, as the success callback
        // does before calling this.
        DocumentsSendEmailMobileOutput output = (DocumentsSendEmailMobileOutput) outputBean;
        String header = activity.getResources().getString(R.string.information_text);
        String message = output.message;
        // Only null falls back to the server error text; an empty message is shown as it is.
        if (message == null) {
            message = activity.getResources().getString(R.string.server_err);
        }

        activity.showInfoDialog(header, message);
    }

    @Override
    public final boolean isSubmitButtonHidden() {
        // The action buttons built from actionList take the place of the standard submit button.
        return true;
    }
}
