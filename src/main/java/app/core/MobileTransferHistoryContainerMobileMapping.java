package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryContainerMobileOutput;

/**
 * CepBank operation history of process type Q, answered with MobileTransferHistoryContainerMobileOutput.
 */
public final class MobileTransferHistoryContainerMobileMapping extends ListItemFactory {
    public MobileTransferHistoryContainerMobileMapping() {
        super(RequestType.BASE_URL + "mobiletransferhistoryq.json", MobileTransferHistoryContainerMobileOutput.class.getName());
    }
}
