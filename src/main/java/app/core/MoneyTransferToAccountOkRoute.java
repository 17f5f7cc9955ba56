package app.core;

import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_TO_ACCOUNT_OK, answered with MoneyTransferToAccountOkMobileOutput.
 */
public final class MoneyTransferToAccountOkRoute extends ListItemFactory {
    public MoneyTransferToAccountOkRoute() {
        super(RequestType.MONEY_TRANSFER_TO_ACCOUNT_OK, MoneyTransferToAccountOkMobileOutput.class.getName());
    }
}
