package app.core;

import com.solrotro.pfm.output.creditcard.CardEExtreCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): the e-statement definition or
 * update confirmed on the confirm page, answered with its message.
 */
public final class CardEExtreDefineUpdateOkBinding extends ListItemFactory {
    public CardEExtreDefineUpdateOkBinding() {
        super(RequestType.BASE_URL + "cardeextredefineupdateok.json", CardEExtreCancelOkMobileOutput.class.getName());
    }
}
