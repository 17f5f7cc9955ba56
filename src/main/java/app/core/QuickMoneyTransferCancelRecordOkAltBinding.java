package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Quick transfer record cancel ok page: RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK_ALT,
 * answered with QuickMoneyTransferCancelRecordOkOutput.
 */
public final class QuickMoneyTransferCancelRecordOkAltBinding extends ListItemFactory {
    public QuickMoneyTransferCancelRecordOkAltBinding() {
        super(RequestType.QUICK_MONEY_TRANSFER_CANCEL_RECORD_OK_ALT, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
