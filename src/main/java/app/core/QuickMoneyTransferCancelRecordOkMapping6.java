package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK6, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkMapping6 extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkMapping6() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK6, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
