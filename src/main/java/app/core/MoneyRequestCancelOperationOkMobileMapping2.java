package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestCancelOperationOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_REQUEST_CANCEL_OPERATION_OK2, answered with
 * MoneyRequestCancelOperationOkMobileOutput.
 */
public final class MoneyRequestCancelOperationOkMobileMapping2 extends ListItemFactory {
    public MoneyRequestCancelOperationOkMobileMapping2() {
        super(RequestType.MONEY_REQUEST_CANCEL_OPERATION_OK2, MoneyRequestCancelOperationOkMobileOutput.class.getName());
    }
}
