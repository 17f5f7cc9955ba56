package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeCancelConfirmOutput;

/**
 * Service of the card dispute cancel's confirm step (CardDisputeCancelConfirmInput: the dispute,
 * the picked transactions and the explanation): RequestType.BASE_URL +
 * "carddisputecancelconfirm.json", answered with CardDisputeCancelConfirmOutput.
 */
public final class CardDisputeCancelConfirmService extends ListItemFactory {
    public CardDisputeCancelConfirmService() {
        super(RequestType.BASE_URL + "carddisputecancelconfirm.json", CardDisputeCancelConfirmOutput.class.getName());
    }
}
