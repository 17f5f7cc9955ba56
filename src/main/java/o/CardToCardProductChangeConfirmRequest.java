package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardApplicationConfirmMobileOutput;

/**
 * The card product change's confirm step, sent with CardToCardProductChangeConfirmMobileInput,
 * answered with CardToCardApplicationConfirmMobileOutput.
 */
public final class CardToCardProductChangeConfirmRequest extends ListItemFactory {
    public CardToCardProductChangeConfirmRequest() {
        super(RequestType.BASE_URL + "cardtocardproductchangeconfirm.json", CardToCardApplicationConfirmMobileOutput.class.getName());
    }
}
