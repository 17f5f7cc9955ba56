package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeStep3Output;

/**
 * Service of the card dispute's third step (CardDisputeStep3Input: the picked transactions): the reason, its contact choices and document rules:
 * RequestType.BASE_URL + "carddisputestep3.json", answered with CardDisputeStep3Output.
 */
public final class CardDisputeStep3Service extends ListItemFactory {
    public CardDisputeStep3Service() {
        super(RequestType.BASE_URL + "carddisputestep3.json", CardDisputeStep3Output.class.getName());
    }
}
