package app.core;

import com.solrotro.pfm.output.creditcard.CardEExtreCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CARD_EEXTRE_CANCEL_OK, answered with CardEExtreCancelOkMobileOutput.
 */
public final class CardEExtreCancelOkBinding extends ListItemFactory {
    public CardEExtreCancelOkBinding() {
        super(RequestType.CARD_EEXTRE_CANCEL_OK, CardEExtreCancelOkMobileOutput.class.getName());
    }
}
