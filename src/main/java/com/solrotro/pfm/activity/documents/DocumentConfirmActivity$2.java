/*
 * Handles a click on a document checkbox label in the parallel approval list. It unlocks the next
 * checkbox in the list and lets the clicked checkbox take input and show its icon. It also stores
 * the clicked checkbox's document as selectedDocument and requests that document's PDF under the
 * "DOCUMENTS_PDF" tag.
 */
package com.solrotro.pfm.activity.documents;

import app.core.PdfDocumentOpener;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput;
import com.solrotro.pfm.output.documents.DocumentListItem;


final class DocumentConfirmActivity$2 implements CheckBoxSelectorView.OnLabelClickListener {
    final DocumentConfirmActivity activity;

    DocumentConfirmActivity$2(DocumentConfirmActivity documentConfirmActivity) {
        this.activity = documentConfirmActivity;
    }

    public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
        boolean found = false;
        // Unlocks the checkbox that follows the clicked one, if it is still locked
        for (int i = 0; i < DocumentConfirmActivity.getCheckBoxViews(this.activity).size(); i++) {
            CheckBoxSelectorView checkBoxSelectorView2 = (CheckBoxSelectorView) DocumentConfirmActivity.getCheckBoxViews(this.activity).get(i);
            if (!found) {
                // Views are matched by id, which showParallelLayout sets to each view's hashCode.
                // For three documents A, B and C, clicking A enables B but leaves B's input
                // disabled until B's own label is clicked, while C stays locked. Clicking C, the
                // last one, finds no following checkbox and unlocks nothing.
                if (checkBoxSelectorView2.getId() == checkBoxSelectorView.getId()) {
                    found = true;
                }
            } else {
                if (checkBoxSelectorView2.disabled) {
                    checkBoxSelectorView2.enable();
                    checkBoxSelectorView2.disableInput();
                }
                break;
            }
        }
        checkBoxSelectorView.enableInput();
        checkBoxSelectorView.showIcon();
        this.activity.selectedDocument = (DocumentListItem) checkBoxSelectorView.getDataObject();
        DocumentConfirmActivity confirmActivity = this.activity;
        DocumentsGetPdfMobileInput documentsGetPdfMobileInput = new DocumentsGetPdfMobileInput();
        documentsGetPdfMobileInput.documentItemValue = confirmActivity.selectedDocument.itemValue;
        PdfDocumentOpener.getInstance().requestPdf(confirmActivity, documentsGetPdfMobileInput, "DOCUMENTS_PDF");
    }
}
