package app.core;

import com.solrotro.output.offers.OfferSendEmailOkMobileOutput;

/**
 * Sends an offer to the chosen e-mail address (OfferSendEmailOkMobileInput); the answer carries
 * the message shown to the customer.
 */
public final class OfferSendEmailOkService extends ListItemFactory {
    public OfferSendEmailOkService() {
        super(RequestType.BASE_URL + "offersendemailok.json", OfferSendEmailOkMobileOutput.class.getName());
    }
}
