package app.core;

import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardLostStolenDeclarationOutput;

/**
 * The lost/stolen card declaration page (cs//crds/loststolendeclaration/entry): the bank's
 * information text and the actions it offers for the customer's cards.
 */
public final class CardLostStolenDeclarationEntryBinding extends ListItemFactory {
    public CardLostStolenDeclarationEntryBinding() {
        super(RequestType.BASE_URL + "cardloststolendeclarationentry.json", CardLostStolenDeclarationOutput.class.getName());
    }
}
