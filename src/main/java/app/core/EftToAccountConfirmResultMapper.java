/*
 * Pairs the request type EFT_TO_ACCOUNT_CONFIRM_ALT with the same output class name,
 * EftToAccountConfirmMobileOutput, for ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountConfirmMobileOutput;

public final class EftToAccountConfirmResultMapper extends ListItemFactory {

    public EftToAccountConfirmResultMapper() {
        super(RequestType.EFT_TO_ACCOUNT_CONFIRM_ALT, EftToAccountConfirmMobileOutput.class.getName());
    }
}
