package app.core;

import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileModelOutput;

/**
 * A page of the other banks (account providers) the customer may connect (OtherBankProviderMobileInput: session key, offset, search text).
 */
public final class OtherBankProviderPageService extends ListItemFactory {
    public OtherBankProviderPageService() {
        super(RequestType.BASE_URL + "otherbankproviderlist.json", OtherBankProviderMobileModelOutput.class.getName());
    }
}
