package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;

/**
 * The card temporary close page's check before a card is closed for a while (CardTemporaryCloseInput: the card); the bank answers an ErrorOutput when the card cannot be closed.
 */
public final class TemporaryCloseCheckDataCollector extends ListItemFactory {
    public TemporaryCloseCheckDataCollector() {
        super(RequestType.BASE_URL + "cardtemporaryclosecheck.json", CardTemporaryCloseListItem.class.getName());
    }
}
