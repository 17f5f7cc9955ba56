/*
 * Lists the approved documents of a credit application and opens any of them as a PDF when tapped.
 * applySavedData stores the output bean, and both getContentConfig and createContentView read its
 * documentOperationList: the first uses it to choose the empty state, the second to add one
 * clickable row per document. Each row's click handler builds a fresh PDF request from its own
 * document and passes it to PdfDocumentOpener. The submit button is hidden, so the screen only
 * displays and opens documents.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhUtilizationPdfDataMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileModelOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileOutput;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;

public class StandbyCreditApplicationTrackingDocumentsApprovedNwActivity extends BaseTransactionActivity {
    /**
     * Bean stored by applySavedData; its documentOperationList drives both the empty state and the
     * rows below.
     */
    private CreditUtilizationDocumentOperationNwMobileModelOutput output;
    private PrefilledSimpleView prefilledInfoView;
    private LinearLayout documentsLayout;
    LinearLayout rootLayout;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is used; the cast fails with a ClassCastException if a different
        // output type arrives.
        this.output = (CreditUtilizationDocumentOperationNwMobileModelOutput) baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCreditUtilizationNw;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state is on when the list is null or has zero entries; the other arguments are
        // passed through unchanged.
        return new EmptyStateModel(this.output.documentOperationList == null || this.output.documentOperationList.size() == 0, 2131105176, 2130838232, false);
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        // Inflating with rootLayout as parent attaches the layout's views to it, which is why the
        // lookups below search rootLayout.
        View.inflate(this, R.layout.activity_content_standby_credit_application_tracking_documents_approved, this.rootLayout);
        this.prefilledInfoView = (PrefilledSimpleView)this.rootLayout.findViewById(R.id.standby_credit_application_tracking_documents_approved_prefilled_info_prefilled_simple_control);
        this.documentsLayout = (LinearLayout)this.rootLayout.findViewById(R.id.contentLayout);
        this.prefilledInfoView.setValueText(this.getResources().getString(2131105178));
        // Rows are added only for a non-empty list; with no documents documentsLayout stays empty
        // and the empty state covers the screen.
        if(this.output != null && this.output.documentOperationList != null && this.output.documentOperationList.size() > 0) {
            this.addDocumentViews();
        }

        return this.rootLayout;
    }

    /**
     * Walks the list by index and returns once index reaches its size, so 3 documents give 3 rows
     * added to documentsLayout in list order.
     */
    private void addDocumentViews() {
        int index;
        for(index = 0; true; ++index) {
            if(index >= this.output.documentOperationList.size()) {
                return;
            }

            // Declared final so the click listener below can capture it, which gives each row its
            // own document.
            final CreditUtilizationDocumentOperationNwMobileOutput document = this.output.documentOperationList.get(index);
            PageOpenerView pageOpenerView = new PageOpenerView(this);
            pageOpenerView.setValueText(document.docName);
            String labelText = this.getResources().getString(2131105174);
            String dateText = document.docInstanceIdDateFormatted;
            // Shows the label row and divider so the row reads as the fixed label on the left and
            // the document's formatted date on the right.
            pageOpenerView.leftRightLabelContainer.setVisibility(View.VISIBLE);
            pageOpenerView.dividerImage.setVisibility(View.VISIBLE);
            pageOpenerView.textView.setTextColor(pageOpenerView.getResources().getColor(R.color.value_secondary_text_color));
            pageOpenerView.leftLabelTextView.setText(labelText);
            pageOpenerView.rightLabelTextView.setText(dateText);
            // Opens the selected document as a PDF
            pageOpenerView.setOnPageOpenerClicked(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The request is rebuilt on every tap from the captured document, so repeated
                    // taps send the same values.
                    KmhUtilizationPdfDataMobileInput input = new KmhUtilizationPdfDataMobileInput();
                    input.documentInfo = document.itemValue;
                    input.groupedKeyValue = document.groupedKeyValue;
                    input.docName = document.docName;
                    input.fromApplicationTrackingPages = true;
                    PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplicationTrackingDocumentsApprovedNwActivity.this, input, PdfTypeKeys.kmhUtilizationPdf);
                }
            });
            this.documentsLayout.addView(pageOpenerView);
        }
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }
}
