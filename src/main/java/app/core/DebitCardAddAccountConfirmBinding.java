package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileOutput;

/**
 * Service request of the debit card add account confirm step, answered with DebitCardAddAccountConfirmMobileOutput.
 */
public final class DebitCardAddAccountConfirmBinding extends ListItemFactory {
    public DebitCardAddAccountConfirmBinding() {
        super(RequestType.BASE_URL + "debitcardaddaccountconfirm.json", DebitCardAddAccountConfirmMobileOutput.class.getName());
    }
}
