package o;

import com.solrotro.pfm.output.SendPdfServiceMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The stock account opening's document mail service (no input): the bank mails the documents to
 * approve to the customer's address; it answers SendPdfServiceMobileOutput (its message).
 */
public final class TransportFailureHandler extends ListItemFactory {
    public TransportFailureHandler() {
        super(RequestType.BASE_URL + "stockaccountopeningsendpdf.json", SendPdfServiceMobileOutput.class.getName());
    }
}
