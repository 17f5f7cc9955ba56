package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddRemoveAccountEntryMobileOutput;

/**
 * The add/remove account page of a debit card (DebitCardAddRemoveAccountEntryMobileInput): its linked, addable and removable accounts.
 */
public final class DebitCardAddRemoveAccountEntryBinding extends ListItemFactory {
    public DebitCardAddRemoveAccountEntryBinding() {
        super(RequestType.BASE_URL + "debitcardaddremoveaccountentry.json", DebitCardAddRemoveAccountEntryMobileOutput.class.getName());
    }
}
