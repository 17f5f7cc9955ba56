package app.core;

import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;

/**
 * Recorded quick money transfers (QuickMoneyTransfersGetRecordsInput), RecordedMoneyTransferAdapter's view type 0: RequestType.QUICK_MONEY_TRANSFERS_GET_RECORDS, answered with RecordedMoneyTransferMobileModelOutput.
 */
public final class DefaultRowFactory extends ListItemFactory {
    public DefaultRowFactory() {
        super(RequestType.QUICK_MONEY_TRANSFERS_GET_RECORDS, RecordedMoneyTransferMobileModelOutput.class.getName());
    }
}
