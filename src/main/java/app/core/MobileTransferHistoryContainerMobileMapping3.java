package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryContainerMobileOutput;

/**
 * CepBank operation history of process type S, answered with MobileTransferHistoryContainerMobileOutput.
 */
public final class MobileTransferHistoryContainerMobileMapping3 extends ListItemFactory {
    public MobileTransferHistoryContainerMobileMapping3() {
        super(RequestType.BASE_URL + "mobiletransferhistorys.json", MobileTransferHistoryContainerMobileOutput.class.getName());
    }
}
