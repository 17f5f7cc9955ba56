package app.core;

import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsOkMobileOutput;

/**
 * Transfer between own accounts ok page: RequestType.MONEY_TRANSFER_BETWEEN_MY_ACCOUNTS, answered
 * with TransferBetweenMyAccountsOkMobileOutput.
 */
public final class MoneyTransferBetweenMyAccountsRoute extends ListItemFactory {
    public MoneyTransferBetweenMyAccountsRoute() {
        super(RequestType.MONEY_TRANSFER_BETWEEN_MY_ACCOUNTS, TransferBetweenMyAccountsOkMobileOutput.class.getName());
    }
}
