package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordOkOutput;

/**
 * Quick EFT to account record update ok page:
 * RequestType.QUICK_EFT_TO_ACCOUNT_UPDATE_CONFIRM_RECORD_OK, answered with
 * QuickMoneyTransferCancelRecordOkOutput (as the new-record pages beside it).
 */
public final class QuickEftToAccountUpdateConfirmRecordOkMapping extends ListItemFactory {
    public QuickEftToAccountUpdateConfirmRecordOkMapping() {
        super(RequestType.QUICK_EFT_TO_ACCOUNT_UPDATE_CONFIRM_RECORD_OK, QuickMoneyTransferCancelRecordOkOutput.class.getName());
    }
}
