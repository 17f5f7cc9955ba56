package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrConfirmOutput;

/** The customer's QR shopping payment's payment service. */
public final class profileWriteNative extends ListItemFactory {
    public profileWriteNative() {
        super(RequestType.BASE_URL + "shoppingpaymentqrconfirm.json", ShoppingPaymentWithQrConfirmOutput.class.getName());
    }
}
