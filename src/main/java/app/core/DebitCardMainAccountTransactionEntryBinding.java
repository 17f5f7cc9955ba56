package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardMainAccountTransactionEntryMobileOutput;

/**
 * The main account page of a debit card (DebitCardMainAccountTransactionMobileInput): the current main account and the accounts it can change to.
 */
public final class DebitCardMainAccountTransactionEntryBinding extends ListItemFactory {
    public DebitCardMainAccountTransactionEntryBinding() {
        super(RequestType.BASE_URL + "debitcardmainaccounttransactionentry.json", DebitCardMainAccountTransactionEntryMobileOutput.class.getName());
    }
}
