package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardCancelNwConfirmMobileOutput;

/** The debit card cancel entry's confirm step (its renew and delivery choices). */
public final class DebitCardCancelNwConfirmService extends ListItemFactory {
    public DebitCardCancelNwConfirmService() {
        super(RequestType.BASE_URL + "debitcardcancelnwconfirm.json", DebitCardCancelNwConfirmMobileOutput.class.getName());
    }
}
