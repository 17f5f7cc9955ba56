package app.core;

import com.solrotro.pfm.output.accountsandproducts.OtherBankMobileContainerOutput;

/**
 * The customer's accounts at other banks and the other banks (account providers) the customer may
 * connect, for the other-banks tab of the account selection.
 */
public final class OtherBankContainerService extends ListItemFactory {
    public OtherBankContainerService() {
        super(RequestType.BASE_URL + "otherbankcontainer.json", OtherBankMobileContainerOutput.class.getName());
    }
}
