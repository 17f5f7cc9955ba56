package app.core;

import com.solrotro.pfm.output.accountsandproducts.AllCardsMobileModelOutput;

/**
 * Service of the cards hub's list (a TransCardsMobileInput): RequestType.ALL_CARDS_MOBILE_MODEL,
 * answered with AllCardsMobileModelOutput (credit, virtual, debit and prepaid cards).
 */
public final class TransCardsService extends ListItemFactory {
    public TransCardsService() {
        super(RequestType.ALL_CARDS_MOBILE_MODEL, AllCardsMobileModelOutput.class.getName());
    }
}
