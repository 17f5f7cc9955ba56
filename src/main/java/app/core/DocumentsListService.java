package app.core;

import com.solrotro.pfm.output.documents.DocumentsListMobileOutput;

/**
 * Service of the customer's documents list (DocumentsListMobileInput, route
 * cs//appl/profile/documents/list): RequestType.BASE_URL + "documentslist.json", answered with
 * DocumentsListMobileOutput (pending and approved containers).
 */
public final class DocumentsListService extends ListItemFactory {
    public DocumentsListService() {
        super(RequestType.BASE_URL + "documentslist.json", DocumentsListMobileOutput.class.getName());
    }
}
