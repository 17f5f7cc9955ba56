package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferSelectProductMobileOutput;

/**
 * Sends the digital cross-selling products chosen on the offer chooser; answers the advantage and
 * terms of use that go with them.
 */
public final class SelectProductService extends ListItemFactory {
    public SelectProductService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/selectproduct.json", DigitalCrossSellingOfferSelectProductMobileOutput.class.getName());
    }
}
