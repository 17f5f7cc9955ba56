package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseEntryOutput;

/**
 * The card temporary close page (cs//crds/loststolendeclaration/temporaryclose, the lost/stolen
 * declaration's temporary close action; CardTemporaryCloseEntryInput: the card chosen there, if
 * any): the customer's cards with their closed state and the bank's information text.
 */
public final class CardTemporaryCloseEntryBinding extends ListItemFactory {
    public CardTemporaryCloseEntryBinding() {
        super(RequestType.BASE_URL + "cardtemporarycloseentry.json", CardTemporaryCloseEntryOutput.class.getName());
    }
}
