package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Quick transfer to account record update ok page:
 * RequestType.QUICK_MTR_TO_ACCOUNT_UPDATE_CONFIRM_RECORD_OK, answered with
 * QuickMoneyTransferCancelRecordOkOutput (as the new-record pages beside it).
 */
public final class QuickMtrToAccountUpdateConfirmRecordOkMapping extends ListItemFactory {
    public QuickMtrToAccountUpdateConfirmRecordOkMapping() {
        super(RequestType.QUICK_MTR_TO_ACCOUNT_UPDATE_CONFIRM_RECORD_OK, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
