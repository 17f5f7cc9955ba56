package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrParseOutput;

/** The customer's QR shopping payment's amount update service. */
public final class PrivatePaymentCallback extends ListItemFactory {
    public PrivatePaymentCallback() {
        super(RequestType.BASE_URL + "shoppingpaymentqrupdate.json", ShoppingPaymentWithQrParseOutput.class.getName());
    }
}
