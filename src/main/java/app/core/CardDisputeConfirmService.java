package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeConfirmOutput;

/**
 * Service of the card dispute's confirm step (CardDisputeConfirmInput: the explanation, contact phone and the reason's fields and documents):
 * RequestType.BASE_URL + "carddisputeconfirm.json", answered with CardDisputeConfirmOutput.
 */
public final class CardDisputeConfirmService extends ListItemFactory {
    public CardDisputeConfirmService() {
        super(RequestType.BASE_URL + "carddisputeconfirm.json", CardDisputeConfirmOutput.class.getName());
    }
}
