package o;

import com.solrotro.pfm.activity.trans.applications.card.ActivateCardUsageMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Service that opens a delivered card to use (an ActivateCardUsageMobileInput):
 * RequestType.ACTIVATE_CARD_USAGE, answered with ActivateCardUsageMobileOutput (the popup's title
 * and message).
 */
public final class ActivateCardUsageRequest extends ListItemFactory {
    public ActivateCardUsageRequest() {
        super(RequestType.ACTIVATE_CARD_USAGE, ActivateCardUsageMobileOutput.class.getName());
    }
}
