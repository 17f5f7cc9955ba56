package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardCompanionApplicationMobileOutput;

/**
 * The card-to-card entry's product choice without a reference card (its type 30), sent with
 * CardToCardApplicationMobileInput (the chosen option), answered with CardToCardCompanionApplicationMobileOutput.
 */
public final class capturePropagationValues extends ListItemFactory {
    public capturePropagationValues() {
        super(RequestType.BASE_URL + "cardtocardcompanionapplication.json", CardToCardCompanionApplicationMobileOutput.class.getName());
    }
}
