package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardApplicationConfirmMobileOutput;

/**
 * The card-to-card application's confirm step, sent with CardToCardApplicationConfirmMobileInput,
 * answered with CardToCardApplicationConfirmMobileOutput.
 */
public final class CardToCardApplicationConfirmRequest extends ListItemFactory {
    public CardToCardApplicationConfirmRequest() {
        super(RequestType.BASE_URL + "cardtocardapplicationconfirm.json", CardToCardApplicationConfirmMobileOutput.class.getName());
    }
}
