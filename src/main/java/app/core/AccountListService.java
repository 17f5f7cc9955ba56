package app.core;

import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;

/**
 * Accounts (and companies) of a corporate session, page by page: RequestType.ACCOUNT_LIST,
 * answered with TransAccountAndCompanyListMobileContainer.
 */
public final class AccountListService extends ListItemFactory {
    public AccountListService() {
        super(RequestType.ACCOUNT_LIST, TransAccountAndCompanyListMobileContainer.class.getName());
    }
}
