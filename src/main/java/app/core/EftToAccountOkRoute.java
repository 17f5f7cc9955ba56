/*
 * Binds RequestType.EFT_TO_ACCOUNT_OK to the fully qualified name of EftToAccountOkMobileOutput
 * via ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountOkMobileOutput;

public final class EftToAccountOkRoute extends ListItemFactory {

    public EftToAccountOkRoute() {
        super(RequestType.EFT_TO_ACCOUNT_OK, EftToAccountOkMobileOutput.class.getName());
    }
}
