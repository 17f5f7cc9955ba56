package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayOutput;

/**
 * Asks for the bills the customer already pays, offered for the bill order cards of the offer page.
 */
public final class DigitalCrossSellingBillPaymentOverlayService extends ListItemFactory {
    public DigitalCrossSellingBillPaymentOverlayService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/billpaymentoverlay.json", DigitalCrossSellingBillPaymentOverlayOutput.class.getName());
    }
}
