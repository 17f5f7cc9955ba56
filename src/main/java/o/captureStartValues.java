package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardToCardApplicationConfirmMobileOutput;

/**
 * The companion card application's confirm step, sent with CardToCardCompanionApplicationConfirmMobileInput,
 * answered with CardToCardApplicationConfirmMobileOutput.
 */
public final class captureStartValues extends ListItemFactory {
    public captureStartValues() {
        super(RequestType.BASE_URL + "cardtocardcompanionapplicationconfirm.json", CardToCardApplicationConfirmMobileOutput.class.getName());
    }
}
