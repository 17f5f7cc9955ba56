package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_REQUEST_CONFIRM_OPERATION_OK, answered with
 * MoneyRequestConfirmOperationOkMobileOutput.
 */
public final class MoneyRequestConfirmOperationOkMobileMapping extends ListItemFactory {
    public MoneyRequestConfirmOperationOkMobileMapping() {
        super(RequestType.MONEY_REQUEST_CONFIRM_OPERATION_OK, MoneyRequestConfirmOperationOkMobileOutput.class.getName());
    }
}
