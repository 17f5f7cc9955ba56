package app.core;

import com.solrotro.pfm.output.documents.DocumentUpdateEntryMobileOutput;

/**
 * Service of a pending document's approval page (DocumentUpdateEntryMobileInput, route cs//appl/profile/documents/update/entry): RequestType.BASE_URL + "documentsupdateentry.json", answered with DocumentUpdateEntryMobileOutput.
 */
public final class DocumentsUpdateEntryBinding extends ListItemFactory {
    public DocumentsUpdateEntryBinding() {
        super(RequestType.BASE_URL + "documentsupdateentry.json", DocumentUpdateEntryMobileOutput.class.getName());
    }
}
