/*
 * Ties the moneyTransferToPhone request type to MoneyTransferToPhoneOkMobileOutput by class name,
 * and overrides the timeouts: 95000 for reading and 10000 for connecting.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneOkMobileOutput;

public final class MoneyTransferToPhoneOkPage extends ListItemFactory {
    @Override
    protected final int getReadTimeout() {
        return 95000;
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    public MoneyTransferToPhoneOkPage() {
        super(RequestType.moneyTransferToPhone, MoneyTransferToPhoneOkMobileOutput.class.getName());
    }
}
