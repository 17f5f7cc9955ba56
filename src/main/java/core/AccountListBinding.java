package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;

/**
 * The accounts a service offers for selection, page by page: RequestType.BASE_URL + "transaccountlistforservice.json", answered with TransAccountMobileModelOutput.
 */
public final class AccountListBinding extends ListItemFactory {
    public AccountListBinding() {
        super(RequestType.BASE_URL + "transaccountlistforservice.json", TransAccountMobileModelOutput.class.getName());
    }
}
