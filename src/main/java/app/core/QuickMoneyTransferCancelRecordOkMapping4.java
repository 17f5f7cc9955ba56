package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK4, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkMapping4 extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkMapping4() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK4, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
