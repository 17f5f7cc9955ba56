package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK, answered with
 * MoneyTransferEftOrderOperationsCommonOkMobileOutput.
 */
public final class MoneyTransferEftOrderOperationsCommonOkMobileMapping extends ListItemFactory {
    public MoneyTransferEftOrderOperationsCommonOkMobileMapping() {
        super(RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }
}
