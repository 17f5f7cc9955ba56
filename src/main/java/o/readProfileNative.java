package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrConfirmOutput;

/** The public QR shopping payment's payment service. */
public final class readProfileNative extends ListItemFactory {
    public readProfileNative() {
        super(RequestType.BASE_URL + "publicshoppingpaymentqrconfirm.json", ShoppingPaymentWithQrConfirmOutput.class.getName());
    }
}
