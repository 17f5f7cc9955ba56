package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;

/**
 * Service of the cards hub's search by card number (a CardSearchMobileInput):
 * RequestType.CARD_SEARCH_MOBILE, answered with the matching credit cards (TransCardMobileModelOutput).
 */
public final class CardSearchService extends ListItemFactory {
    public CardSearchService() {
        super(RequestType.CARD_SEARCH_MOBILE, TransCardMobileModelOutput.class.getName());
    }
}
