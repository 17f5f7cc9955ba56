package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;

/**
 * Searches the customer's cards by card number: RequestType.BASE_URL + "cardsearch.json", answered with TransCardMobileModelOutput.
 */
public final class CardSearchResponse extends ListItemFactory {
    public CardSearchResponse() {
        super(RequestType.BASE_URL + "cardsearch.json", TransCardMobileModelOutput.class.getName());
    }
}
