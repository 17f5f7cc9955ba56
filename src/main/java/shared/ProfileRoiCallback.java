package shared;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.PublicShoppingPaymnetQrProfileListOutput;

/** The public QR shopping payment's profile (personal or corporate customer) update service. */
public final class ProfileRoiCallback extends ListItemFactory {
    public ProfileRoiCallback() {
        super(RequestType.BASE_URL + "publicshoppingpaymentqrupdateprofile.json", PublicShoppingPaymnetQrProfileListOutput.class.getName());
    }
}
