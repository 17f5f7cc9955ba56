package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardProductChangeMobileOutput;

/**
 * The card-to-card entry's product choice for a product change (its type 10), sent with
 * CardToCardApplicationMobileInput (the chosen option), answered with CardToCardProductChangeMobileOutput.
 */
public final class CardToCardProductChoiceRequest extends ListItemFactory {
    public CardToCardProductChoiceRequest() {
        super(RequestType.BASE_URL + "cardtocardproductchoice.json", CardToCardProductChangeMobileOutput.class.getName());
    }
}
