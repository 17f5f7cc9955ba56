package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrFirmBonusControlOutput;

/** The public QR shopping payment's firm bonus check for the chosen card. */
public final class getImageFormattedNative<T> extends ListItemFactory {
    public getImageFormattedNative() {
        super(RequestType.BASE_URL + "publicshoppingpaymentqrfirmbonuscontrol.json", ShoppingPaymentWithQrFirmBonusControlOutput.class.getName());
    }
}
