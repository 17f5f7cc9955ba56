package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK9, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkMapping9 extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkMapping9() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK9, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
