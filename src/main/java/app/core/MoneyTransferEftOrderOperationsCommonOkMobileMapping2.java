package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK2, answered with
 * MoneyTransferEftOrderOperationsCommonOkMobileOutput.
 */
public final class MoneyTransferEftOrderOperationsCommonOkMobileMapping2 extends ListItemFactory {
    public MoneyTransferEftOrderOperationsCommonOkMobileMapping2() {
        super(RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK2, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }
}
