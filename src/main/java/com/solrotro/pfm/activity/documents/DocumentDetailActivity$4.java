/*
 * Click listener for one document row that requests that document's PDF. On each click it builds a
 * fresh PDF input on the activity, copies in the row's item value and asks PdfDocumentOpener for
 * the PDF under the "DOCUMENTS_PDF" tag.
 */
package com.solrotro.pfm.activity.documents;

import app.core.PdfDocumentOpener;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.input.documents.DocumentsGetPdfMobileInput;
import com.solrotro.pfm.output.documents.DocumentListItem;


final class DocumentDetailActivity$4 implements View.OnClickListener {
	DocumentDetailActivity$4(final DocumentDetailActivity activity, final DocumentListItem item) {
        this.activity = activity;
        this.item = item;
    }
	
	@Override
	public final void onClick(final View view) {
        AppConnectInternal.collectButtonClickEvent(view);
		// The input is replaced on every click, so the activity's pdfInput always belongs to the
		// row clicked last. The request then reads it back through pdfInputOf.
		this.activity.pdfInput = new DocumentsGetPdfMobileInput();
        DocumentDetailActivity.pdfInputOf(this.activity).documentItemValue = this.item.itemValue;
        PdfDocumentOpener.getInstance().requestPdf(this.activity, DocumentDetailActivity.pdfInputOf(this.activity), "DOCUMENTS_PDF");
    }

	final DocumentDetailActivity activity;
    final DocumentListItem item;
}
