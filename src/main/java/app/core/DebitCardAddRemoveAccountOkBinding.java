package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddRemoveAccountOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.DEBIT_CARD_ADD_REMOVE_ACCOUNT_OK, answered with
 * DebitCardAddRemoveAccountOkMobileOutput.
 */
public final class DebitCardAddRemoveAccountOkBinding extends ListItemFactory {
    public DebitCardAddRemoveAccountOkBinding() {
        super(RequestType.DEBIT_CARD_ADD_REMOVE_ACCOUNT_OK, DebitCardAddRemoveAccountOkMobileOutput.class.getName());
    }
}
