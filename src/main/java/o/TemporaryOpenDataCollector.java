package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;

/**
 * The card temporary close page's open step (CardTemporaryCloseInput: a temporarily closed card), answered with the card's row in its new state.
 */
public final class TemporaryOpenDataCollector extends ListItemFactory {
    public TemporaryOpenDataCollector() {
        super(RequestType.BASE_URL + "cardtemporaryopen.json", CardTemporaryCloseListItem.class.getName());
    }
}
