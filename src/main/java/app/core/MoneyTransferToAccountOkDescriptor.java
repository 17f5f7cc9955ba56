/*
 * Registers the MONEY_TRANSFER_TO_ACCOUNT_OK request type against its output class name and
 * overrides the two network timeouts used for it.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountOkMobileOutput;

public final class MoneyTransferToAccountOkDescriptor extends ListItemFactory {

    public MoneyTransferToAccountOkDescriptor() {
        super(RequestType.MONEY_TRANSFER_TO_ACCOUNT_OK, MoneyTransferToAccountOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    /**
     * 95000 is nine and a half times the 10000 connect timeout.
     */
    @Override
    protected final int getReadTimeout() {
        return 95000;
    }
}
