package app.core;

import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

/**
 * Service that e-mails the customer's documents (DocumentsSendEmailMobileInput):
 * RequestType.BASE_URL + "documentssendemail.json", answered with DocumentsSendEmailMobileOutput.
 */
public final class DocumentsSendEmailBinding extends ListItemFactory {
    public DocumentsSendEmailBinding() {
        super(RequestType.BASE_URL + "documentssendemail.json", DocumentsSendEmailMobileOutput.class.getName());
    }
}
