package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.PublicShoppingPaymentWithQrParseOutput;

/** The public QR shopping payment's amount update service. */
public final class PublicPaymentCallback extends ListItemFactory {
    public PublicPaymentCallback() {
        super(RequestType.BASE_URL + "publicshoppingpaymentqrupdate.json", PublicShoppingPaymentWithQrParseOutput.class.getName());
    }
}
