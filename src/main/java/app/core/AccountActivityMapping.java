/*
 * Pairs the ACCOUNT_ACTIVITY request type with the AccountActivityMobileModelOutput class name
 * through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileModelOutput;

public final class AccountActivityMapping extends ListItemFactory
{
    public AccountActivityMapping() {
        super(RequestType.ACCOUNT_ACTIVITY, AccountActivityMobileModelOutput.class.getName());
    }
}
