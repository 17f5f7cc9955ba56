package app.core;

import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;

/**
 * Recorded money transfers, a page at a time (RecordedMoneyTransferMobileInput): RequestType.RECORDED_MONEY_TRANSFER, answered with RecordedMoneyTransferMobileModelOutput.
 */
public final class RecordedMoneyTransferBinding extends ListItemFactory {
    public RecordedMoneyTransferBinding() {
        super(RequestType.RECORDED_MONEY_TRANSFER, RecordedMoneyTransferMobileModelOutput.class.getName());
    }
}
