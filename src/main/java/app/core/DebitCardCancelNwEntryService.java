package app.core;

import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardCancelNwEntryMobileOutput;

/**
 * The debit card cancel entry's service (the cards hub's cancel choice,
 * cs//crds/operations/dbtcardcancelnwentry): the renew, internet and delivery options.
 */
public final class DebitCardCancelNwEntryService extends ListItemFactory {
    public DebitCardCancelNwEntryService() {
        super(RequestType.BASE_URL + "debitcardcancelnwentry.json", DebitCardCancelNwEntryMobileOutput.class.getName());
    }
}
