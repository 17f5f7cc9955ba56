package app.core;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

/** The customer's token for the Cells web pages (token, client id, expiry, platform). */
public final class ArkSecurityCustomerTokenService extends ListItemFactory {
    public ArkSecurityCustomerTokenService() {
        super(RequestType.BASE_URL + "arksecuritycustomertoken.json", ArkSecurityCustomerTokenOutput.class.getName());
    }
}
