package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;

/**
 * Service of the cs//crds route: RequestType.TRANS_CARD_MOBILE_MODEL, answered with
 * TransCardMobileModelOutput.
 */
public final class CreditCardsExtras extends ListItemFactory {
    public CreditCardsExtras() {
        super(RequestType.TRANS_CARD_MOBILE_MODEL, TransCardMobileModelOutput.class.getName());
    }
}
