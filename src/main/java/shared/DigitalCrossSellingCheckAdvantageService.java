package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferCheckAdvantageMobileOutput;

/**
 * Sends the products and bill count the offer page is about to save; answers the advantage the customer keeps with fewer bills.
 */
public final class DigitalCrossSellingCheckAdvantageService extends ListItemFactory {
    public DigitalCrossSellingCheckAdvantageService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/checkadvantage.json", DigitalCrossSellingOfferCheckAdvantageMobileOutput.class.getName());
    }
}
