package app.core;

import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileModelOutput;

/**
 * The other banks (account providers) whose names hold the searched text (OtherBankProviderMobileInput: session key, offset, search text).
 */
public final class OtherBankProviderFilterService extends ListItemFactory {
    public OtherBankProviderFilterService() {
        super(RequestType.BASE_URL + "otherbankproviderfilter.json", OtherBankProviderMobileModelOutput.class.getName());
    }
}
