package app.core;

import com.solrotro.pfm.output.documents.DocumentDetailMobileOutput;

/**
 * Service of a document's detail page (DocumentDetailMobileInput, route cs//appl/profile/documents/detail): RequestType.BASE_URL + "documentsdetail.json", answered with DocumentDetailMobileOutput.
 */
public final class DocumentsDetailBinding extends ListItemFactory {
    public DocumentsDetailBinding() {
        super(RequestType.BASE_URL + "documentsdetail.json", DocumentDetailMobileOutput.class.getName());
    }
}
