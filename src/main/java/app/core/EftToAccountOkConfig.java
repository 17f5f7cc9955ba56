/*
 * Configures the EFT_TO_ACCOUNT_OK request type for ListItemFactory. It names
 * EftToAccountOkMobileOutput by class name and overrides the connect and read timeout values.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountOkMobileOutput;

public final class EftToAccountOkConfig extends ListItemFactory {
    public EftToAccountOkConfig() {
        super(RequestType.EFT_TO_ACCOUNT_OK, EftToAccountOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    @Override
    protected final int getReadTimeout() {
        return 95000;
    }
}
