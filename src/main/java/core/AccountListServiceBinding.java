package core;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;

/**
 * The customer's accounts for the account selection page, page by page: RequestType.BASE_URL + "transaccountlist.json", answered with TransAccountMobileModelOutput.
 */
public final class AccountListServiceBinding extends ListItemFactory {
    public AccountListServiceBinding() {
        super(RequestType.BASE_URL + "transaccountlist.json", TransAccountMobileModelOutput.class.getName());
    }
}
