package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK5, answered with
 * QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkMapping5 extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkMapping5() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK5, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
