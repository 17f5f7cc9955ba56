/*
 * Binds the moneyTransferToNameOk request type to its output class name and overrides the connect
 * and read timeouts with 10000 and 95000.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameOkMobileOutput;

public final class MoneyTransferToNamePage extends ListItemFactory {
    public MoneyTransferToNamePage() {
        super(RequestType.moneyTransferToNameOk, MoneyTransferToNameOkMobileOutput.class.getName());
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
