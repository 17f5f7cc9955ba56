package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrderOperationsCommonOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK3, answered with
 * MoneyTransferEftOrderOperationsCommonOkMobileOutput.
 */
public final class MoneyTransferEftOrderOperationsCommonOkMobileMapping3 extends ListItemFactory {
    public MoneyTransferEftOrderOperationsCommonOkMobileMapping3() {
        super(RequestType.MONEY_TRANSFER_EFT_ORDER_OPERATIONS_COMMON_OK3, MoneyTransferEftOrderOperationsCommonOkMobileOutput.class.getName());
    }
}
