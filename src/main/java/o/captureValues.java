package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardProductChangeMobileOutput;

/**
 * The product change's delivery options for the chosen card, sent with CardToCardApplicationMobileInput
 * (the selected credit card), answered with CardToCardProductChangeMobileOutput.
 */
public final class captureValues extends ListItemFactory {
    public captureValues() {
        super(RequestType.BASE_URL + "cardtocardproductchange.json", CardToCardProductChangeMobileOutput.class.getName());
    }
}
