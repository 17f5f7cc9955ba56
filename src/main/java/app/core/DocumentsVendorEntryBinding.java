package app.core;

import com.solrotro.pfm.output.documents.DocumentUpdateEntryMobileOutput;

/**
 * Service of a pending credit document's approval page from the documents list (CreditUtilizationDocumentConfirmNwMobileInput, route cs//appl/profile/documents/vendorEntry): RequestType.BASE_URL + "documentsvendorentry.json", answered with DocumentUpdateEntryMobileOutput.
 */
public final class DocumentsVendorEntryBinding extends ListItemFactory {
    public DocumentsVendorEntryBinding() {
        super(RequestType.BASE_URL + "documentsvendorentry.json", DocumentUpdateEntryMobileOutput.class.getName());
    }
}
