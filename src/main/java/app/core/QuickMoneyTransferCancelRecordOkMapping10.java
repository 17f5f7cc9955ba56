package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK10, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkMapping10 extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkMapping10() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK10, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
