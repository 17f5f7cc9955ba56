package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;

/**
 * One mobile money transfer of the history: RequestType.MOBILE_TRANSFER_HISTORY_MOBILE.
 */
public final class MobileTransferHistoryMobileMapping extends ListItemFactory {
    public MobileTransferHistoryMobileMapping() {
        super(RequestType.MOBILE_TRANSFER_HISTORY_MOBILE, MobileTransferHistoryMobileOutput.class.getName());
    }
}
