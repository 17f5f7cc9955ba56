package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

/**
 * Detail of one credit card, answered with TransCardMobileOutput.
 */
public final class CardDetailTask extends ListItemFactory {
    public CardDetailTask() {
        super(RequestType.BASE_URL + "carddetail.json", TransCardMobileOutput.class.getName());
    }
}
