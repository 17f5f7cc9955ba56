package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.cards.cardtransactiondispute.model.CardTransactionDisputeCardCloseOutput;

/**
 * Service of the card transaction dispute page's card close step (CardTransactionDisputeCardCloseInput:
 * the card and its type): RequestType.BASE_URL + "cardtransactiondisputecardclose.json", answered
 * with CardTransactionDisputeCardCloseOutput (the card to close, or the control message that
 * stops it).
 */
public final class CardCloseService extends ListItemFactory {
    public CardCloseService() {
        super(RequestType.BASE_URL + "cardtransactiondisputecardclose.json", CardTransactionDisputeCardCloseOutput.class.getName());
    }
}
