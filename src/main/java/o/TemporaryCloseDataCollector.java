package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;

/**
 * The card temporary close page's close step (CardTemporaryCloseInput: the card and whether its internet use stays open), answered with the card's row in its new state.
 */
public final class TemporaryCloseDataCollector extends ListItemFactory {
    public TemporaryCloseDataCollector() {
        super(RequestType.BASE_URL + "cardtemporaryclose.json", CardTemporaryCloseListItem.class.getName());
    }
}
