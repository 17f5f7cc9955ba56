package app.core;

import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

/**
 * Service request of the documents send email step, answered with DocumentsSendEmailMobileOutput.
 */
public final class SendEmailOutputFactory extends ListItemFactory {
    public SendEmailOutputFactory() {
        super(RequestType.BASE_URL + "documentssendemail.json", DocumentsSendEmailMobileOutput.class.getName());
    }
}
