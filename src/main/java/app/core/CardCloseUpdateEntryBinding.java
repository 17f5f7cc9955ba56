package app.core;

import com.solrotro.pfm.output.accountsandproducts.CardCloseUpdateEntryMobileOutput;

/**
 * The card close and renew page (cs//crds/card/closeupdate/entry, the lost/stolen declaration's
 * close and renew action): the cards that can be closed and renewed, the customer's addresses and
 * whether the new cards' internet use can be chosen.
 */
public final class CardCloseUpdateEntryBinding extends ListItemFactory {
    public CardCloseUpdateEntryBinding() {
        super(RequestType.BASE_URL + "cardcloseupdateentry.json", CardCloseUpdateEntryMobileOutput.class.getName());
    }
}
