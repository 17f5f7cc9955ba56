package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddRemoveAccountOkMobileOutput;

/**
 * Debit card account add or remove ok page: RequestType.DEBIT_CARD_ADD_REMOVE_ACCOUNT_OK_ALT,
 * answered with DebitCardAddRemoveAccountOkMobileOutput.
 */
public final class DebitCardAddRemoveAccountOkAltBinding extends ListItemFactory {
    public DebitCardAddRemoveAccountOkAltBinding() {
        super(RequestType.DEBIT_CARD_ADD_REMOVE_ACCOUNT_OK_ALT, DebitCardAddRemoveAccountOkMobileOutput.class.getName());
    }
}
