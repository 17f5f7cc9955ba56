/*
 * Gives ListItemFactory the request type EFT_TO_ACCOUNT_CONFIRM and the name of
 * EftToAccountConfirmMobileOutput, and adds nothing else.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountConfirmMobileOutput;

public final class EftToAccountConfirmMapper extends ListItemFactory {

    public EftToAccountConfirmMapper() {
        super(RequestType.EFT_TO_ACCOUNT_CONFIRM, EftToAccountConfirmMobileOutput.class.getName());
    }
}
