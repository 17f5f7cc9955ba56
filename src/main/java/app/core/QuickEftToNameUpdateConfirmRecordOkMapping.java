package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Quick EFT to name record update ok page: RequestType.QUICK_EFT_TO_NAME_UPDATE_CONFIRM_RECORD_OK,
 * answered with QuickMoneyTransferCancelRecordOkOutput (as the new-record pages beside it).
 */
public final class QuickEftToNameUpdateConfirmRecordOkMapping extends ListItemFactory {
    public QuickEftToNameUpdateConfirmRecordOkMapping() {
        super(RequestType.QUICK_EFT_TO_NAME_UPDATE_CONFIRM_RECORD_OK, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
