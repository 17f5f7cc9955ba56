package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferSelectCardMobileOutput;

/**
 * Sends the credit card chosen on the offer page; answers the advantage and terms of use that go with it.
 */
public final class DigitalCrossSellingSelectCardService extends ListItemFactory {
    public DigitalCrossSellingSelectCardService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/selectcard.json", DigitalCrossSellingOfferSelectCardMobileOutput.class.getName());
    }
}
