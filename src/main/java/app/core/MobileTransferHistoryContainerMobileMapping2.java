package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryContainerMobileOutput;

/**
 * Service of the cs//mntr/cepbankoperations/list route:
 * RequestType.MOBILE_TRANSFER_HISTORY_CONTAINER_MOBILE, answered with
 * MobileTransferHistoryContainerMobileOutput.
 */
public final class MobileTransferHistoryContainerMobileMapping2 extends ListItemFactory {
    public MobileTransferHistoryContainerMobileMapping2() {
        super(RequestType.MOBILE_TRANSFER_HISTORY_CONTAINER_MOBILE, MobileTransferHistoryContainerMobileOutput.class.getName());
    }
}
