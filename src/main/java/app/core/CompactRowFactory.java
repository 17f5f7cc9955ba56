package app.core;

import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;

/**
 * Recorded quick money transfers (QuickMoneyTransfersGetRecordsInput), RecordedMoneyTransferAdapter's other view types: RequestType.QUICK_MONEY_TRANSFERS_GET_RECORDS2, answered with RecordedMoneyTransferMobileModelOutput.
 */
public final class CompactRowFactory extends ListItemFactory {
    public CompactRowFactory() {
        super(RequestType.QUICK_MONEY_TRANSFERS_GET_RECORDS2, RecordedMoneyTransferMobileModelOutput.class.getName());
    }
}
