package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrFirmBonusControlOutput;

/** The customer's QR shopping payment's firm bonus check for the chosen card. */
public final class SecurityInterface<T> extends ListItemFactory {
    public SecurityInterface() {
        super(RequestType.BASE_URL + "shoppingpaymentqrfirmbonuscontrol.json", ShoppingPaymentWithQrFirmBonusControlOutput.class.getName());
    }
}
