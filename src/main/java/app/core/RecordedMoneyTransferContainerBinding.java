package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

/**
 * The service request that answers with RecordedMoneyTransferContainerOutput (RecordedMoneyTransferContainer).
 */
public final class RecordedMoneyTransferContainerBinding extends ListItemFactory {
    public RecordedMoneyTransferContainerBinding() {
        super(RequestType.BASE_URL + "recordedmoneytransfercontainer.json", RecordedMoneyTransferContainerOutput.class.getName());
    }
}
