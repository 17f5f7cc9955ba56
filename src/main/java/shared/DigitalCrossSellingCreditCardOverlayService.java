package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayOutput;

/**
 * Asks for the credit cards the offer page's credit card sheet lists.
 */
public final class DigitalCrossSellingCreditCardOverlayService extends ListItemFactory {
    public DigitalCrossSellingCreditCardOverlayService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/creditcardoverlay.json", DigitalCrossSellingCreditCardOverlayOutput.class.getName());
    }
}
