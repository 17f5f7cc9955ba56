/*
 * Pairs RequestType.ACCOUNT_ACTIVITY_DETAILED_SEARCH_LIST with the fully qualified name of
 * AccountActivityDetailedSearchListMobileOutput, taken from the class literal so a rename stays in
 * step.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchListMobileOutput;

public final class AccountActivityDetailedSearchListInfo extends ListItemFactory {
    public AccountActivityDetailedSearchListInfo() {
        super(RequestType.ACCOUNT_ACTIVITY_DETAILED_SEARCH_LIST, AccountActivityDetailedSearchListMobileOutput.class.getName());
    }
}
