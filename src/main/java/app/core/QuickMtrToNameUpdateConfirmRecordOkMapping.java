package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Quick transfer to name record update ok page:
 * RequestType.QUICK_MTR_TO_NAME_UPDATE_CONFIRM_RECORD_OK, answered with
 * QuickMoneyTransferCancelRecordOkOutput (as the new-record pages beside it).
 */
public final class QuickMtrToNameUpdateConfirmRecordOkMapping extends ListItemFactory {
    public QuickMtrToNameUpdateConfirmRecordOkMapping() {
        super(RequestType.QUICK_MTR_TO_NAME_UPDATE_CONFIRM_RECORD_OK, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
