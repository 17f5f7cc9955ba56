package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestCancelOperationOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_REQUEST_CANCEL_OPERATION_OK, answered with
 * MoneyRequestCancelOperationOkMobileOutput.
 */
public final class MoneyRequestCancelOperationOkMobileMapping extends ListItemFactory {
    public MoneyRequestCancelOperationOkMobileMapping() {
        super(RequestType.MONEY_REQUEST_CANCEL_OPERATION_OK, MoneyRequestCancelOperationOkMobileOutput.class.getName());
    }
}
