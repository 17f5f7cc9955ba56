package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeActivityListOutput;

/**
 * Service of the card's disputable transactions (CardDisputeActivityListInput: the selection
 * type and, for a past term, the term): RequestType.BASE_URL + "carddisputeactivitylist.json",
 * answered with CardDisputeActivityListOutput.
 */
public final class CardDisputeActivityListService extends ListItemFactory {
    public CardDisputeActivityListService() {
        super(RequestType.BASE_URL + "carddisputeactivitylist.json", CardDisputeActivityListOutput.class.getName());
    }
}
