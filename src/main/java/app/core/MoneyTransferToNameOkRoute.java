package app.core;

import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_TO_NAME_OK, answered with MoneyTransferToNameOkMobileOutput.
 */
public final class MoneyTransferToNameOkRoute extends ListItemFactory {
    public MoneyTransferToNameOkRoute() {
        super(RequestType.MONEY_TRANSFER_TO_NAME_OK, MoneyTransferToNameOkMobileOutput.class.getName());
    }
}
