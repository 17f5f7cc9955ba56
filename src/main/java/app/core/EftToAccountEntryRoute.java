/*
 * Binds RequestType.EFT_TO_ACCOUNT_ENTRY to the fully qualified name of
 * EftToAccountEntryMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountEntryMobileOutput;

public final class EftToAccountEntryRoute extends ListItemFactory {

    private String errorMessage = null;
    private String title = null;

    public EftToAccountEntryRoute() {
        super(RequestType.EFT_TO_ACCOUNT_ENTRY, EftToAccountEntryMobileOutput.class.getName());
    }
}
