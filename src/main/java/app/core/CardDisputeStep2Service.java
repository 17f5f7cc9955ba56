package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeStep2Output;

/**
 * Service of the card dispute's second step for the chosen card (CardDisputeStep2Input: the card
 * and the dispute reason): RequestType.BASE_URL + "carddisputestep2.json", answered with
 * CardDisputeStep2Output (the selection types and the card's terms).
 */
public final class CardDisputeStep2Service extends ListItemFactory {
    public CardDisputeStep2Service() {
        super(RequestType.BASE_URL + "carddisputestep2.json", CardDisputeStep2Output.class.getName());
    }
}
