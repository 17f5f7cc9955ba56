package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardApplicationEntryMobileOutput;

/**
 * The card-to-card application's options for the chosen reference card, sent with
 * CardToCardApplicationMobileInput (the selected credit card), answered with CardToCardApplicationEntryMobileOutput.
 */
public final class parseMatchOrder extends ListItemFactory {
    public parseMatchOrder() {
        super(RequestType.BASE_URL + "cardtocardapplicationentry.json", CardToCardApplicationEntryMobileOutput.class.getName());
    }
}
