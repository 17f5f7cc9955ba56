package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayOutput;

/**
 * Asks for the paracards the offer page's paracard sheet lists.
 */
public final class DigitalCrossSellingParacardOverlayService extends ListItemFactory {
    public DigitalCrossSellingParacardOverlayService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/paracardoverlay.json", DigitalCrossSellingParacardOverlayOutput.class.getName());
    }
}
