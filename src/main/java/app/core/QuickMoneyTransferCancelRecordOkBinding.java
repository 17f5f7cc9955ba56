package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkBinding extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkBinding() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
