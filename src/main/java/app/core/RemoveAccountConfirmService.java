package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileOutput;

/**
 * Confirms removing an account from a debit card (DebitCardRemoveAccountConfirmMobileInput); the answer has the add confirm's shape, as the page reads it.
 */
public final class RemoveAccountConfirmService extends ListItemFactory {
    public RemoveAccountConfirmService() {
        super(RequestType.BASE_URL + "debitcardremoveaccountconfirm.json", DebitCardAddAccountConfirmMobileOutput.class.getName());
    }
}
