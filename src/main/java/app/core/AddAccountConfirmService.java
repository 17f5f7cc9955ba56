package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileOutput;

/**
 * Confirms adding an account to a debit card (DebitCardAddAccountConfirmMobileInput).
 */
public final class AddAccountConfirmService extends ListItemFactory {
    public AddAccountConfirmService() {
        super(RequestType.BASE_URL + "debitcardaddaccountconfirm.json", DebitCardAddAccountConfirmMobileOutput.class.getName());
    }
}
