package app.core;

import com.solrotro.pfm.output.accountlist.AccountsListViewContainer;

/**
 * Next page of the account list's list view (AccountListMobileInput with firstRequest false and
 * the current offset), answered with AccountsListViewContainer. AccountListAdapter pages with it.
 */
public final class DefaultListItemFactory extends ListItemFactory {
    public DefaultListItemFactory() {
        super(RequestType.BASE_URL + "accountlistview.json", AccountsListViewContainer.class.getName());
    }
}
