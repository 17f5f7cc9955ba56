package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK4, answered with
 * MoneyTransferEftOrderOperationsCommonOkMobileOutput.
 */
public final class MoneyTransferEftOrderOperationsCommonOkMobileMapping4 extends ListItemFactory {
    public MoneyTransferEftOrderOperationsCommonOkMobileMapping4() {
        super(RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK4, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }
}
